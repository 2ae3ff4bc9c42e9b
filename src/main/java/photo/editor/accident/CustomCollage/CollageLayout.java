/*
 * Declares what a collage layout offers: reading its cells and lines, setting bounds, margin and
 * corner radian, laying out, and flipping, rotating or swapping. The nested Parcelable classes
 * record a layout as data: Info holds Step records, LineInfo segments and frame values. The step
 * runners in this package replay Info.steps onto a concrete layout.
 */
package photo.editor.accident.CustomCollage;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import cell.CollageCell;

import java.util.ArrayList;

public interface CollageLayout {

	int getCellCount();

	CollageCell getCell(int targetIndex);

	ArrayList getCells();

	void reset();

	void setBounds(RectF bounds);

	void layout();

	void setMargin(float margin);

	void setRadian(float radian);

	void flipHorizontal();

	void rotate();

	void swapCells();

	ArrayList getLines();

	/**
	 * One recorded split; the runners switch on type and use index as the target cell, direction 0
	 * for horizontal and any other value for vertical, position for even splits, and columns and
	 * rows for grid splits.
	 */
	class Step implements Parcelable {
		public static final Creator<Step> CREATOR = new Creator<Step>() {
			@Override public final Step createFromParcel(Parcel in) {
				return new Step(in);
			}

			@Override public final Step[] newArray(int size) {
				return new Step[size];
			}
		};
		public int type;
		public int position;
		public int direction;
		public int index;
		public int rows;
		public int columns;

		public Step() {
		}

		/**
		 * Reads fields in the exact order writeToParcel writes them (type, direction, index,
		 * position, columns, rows), which differs from the declaration order; changing either side
		 * alone shifts every later field.
		 */
		public Step(Parcel in) {
			type = in.readInt();
			direction = in.readInt();
			index = in.readInt();
			position = in.readInt();
			columns = in.readInt();
			rows = in.readInt();
		}

		@Override public final int describeContents() {
			return 0;
		}

		@Override public final void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(type);
			dest.writeInt(direction);
			dest.writeInt(index);
			dest.writeInt(position);
			dest.writeInt(columns);
			dest.writeInt(rows);
		}
	}

	/**
	 * All fields are final and set only from a Parcel, so an Info is built only by reading one
	 * back; the runners use only steps.
	 */
	class Info implements Parcelable {
		public static final Creator<Info> CREATOR = new Creator<Info>() {
			@Override public final Info createFromParcel(Parcel in) {
				return new Info(in);
			}

			@Override public final Info[] newArray(int size) {
				return new Info[size];
			}
		};
		public final int mode;
		public final ArrayList<Step> steps;
		public final ArrayList<LineInfo> lines;
		public final float width;
		public final float height;
		public final int borderType;
		public final float left;
		public final float top;
		public final float right;
		public final float bottom;

		/**
		 * Order must match writeToParcel: the two typed lists are read through their CREATORs,
		 * then width, height, borderType and the four edge floats.
		 */
		public Info(Parcel in) {
			mode = in.readInt();
			steps = in.createTypedArrayList(Step.CREATOR);
			lines = in.createTypedArrayList(LineInfo.CREATOR);
			width = in.readFloat();
			height = in.readFloat();
			borderType = in.readInt();
			left = in.readFloat();
			top = in.readFloat();
			right = in.readFloat();
			bottom = in.readFloat();
		}

		@Override public final int describeContents() {
			return 0;
		}

		@Override public final void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(mode);
			dest.writeTypedList(steps);
			dest.writeTypedList(lines);
			dest.writeFloat(width);
			dest.writeFloat(height);
			dest.writeInt(borderType);
			dest.writeFloat(left);
			dest.writeFloat(top);
			dest.writeFloat(right);
			dest.writeFloat(bottom);
		}
	}

	class LineInfo implements Parcelable {
		public static final Creator<LineInfo> CREATOR = new Creator<LineInfo>() {
			@Override public final LineInfo createFromParcel(Parcel in) {
				return new LineInfo(in);
			}

			@Override public final LineInfo[] newArray(int size) {
				return new LineInfo[size];
			}
		};
		public final float startX;
		public final float startY;
		public final float endX;
		public final float endY;

		public LineInfo(Parcel in) {
			startX = in.readFloat();
			startY = in.readFloat();
			endX = in.readFloat();
			endY = in.readFloat();
		}

		@Override public final int describeContents() {
			return 0;
		}

		@Override public final void writeToParcel(Parcel dest, int flags) {
			dest.writeFloat(startX);
			dest.writeFloat(startY);
			dest.writeFloat(endX);
			dest.writeFloat(endY);
		}
	}
}
