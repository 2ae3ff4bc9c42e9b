/*
 * Feeds a RecyclerView one preview tile per CollageLayout, each drawn by a non-touchable
 * SquareCollageView from the item_puzzle layout. Binding sets the layout, colours its lines by
 * whether the position equals selectedIndex, attaches a LayoutSelectListener for clicks, and fills
 * the cells from the shared bitmaps list. Callers fill the public lists directly, because the
 * adapter has no setters of its own.
 */
package photo.editor.accident.CollageMaker;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.collage.ui.LayoutSelectListener;

import java.util.ArrayList;
import java.util.List;

import photo.editor.accident.CustomCollage.CollageLayout;
import photo.editor.accident.CustomCollage.SquareCollageView;

import trending.photo.editor.AccidentPrankPhotoEditor.R;

public final class CollageLayoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public List<CollageLayout> layouts = new ArrayList<>();
	public List<Bitmap> bitmaps = new ArrayList<>();
	public PuzzleListener listener;

	/**
	 * Static, so the highlighted position is shared by every adapter instance and outlives any one
	 * of them; each bind compares its position against it.
	 */
	public static int selectedIndex = 0;

	public CollageLayoutAdapter() {
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,  int i) {
		return new PuzzleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_puzzle, viewGroup, false));
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
		PuzzleViewHolder puzzleViewHolder = (PuzzleViewHolder) viewHolder;
		CollageLayout puzzleLayout = layouts.get(i);
		puzzleViewHolder.puzzleView.setNeedDrawLine(true);
		puzzleViewHolder.puzzleView.setNeedDrawOuterLine(true);


		puzzleViewHolder.puzzleView.setTouchEnable(false);
		puzzleViewHolder.puzzleView.setPuzzleLayout(puzzleLayout);

		if(i==selectedIndex){
			puzzleViewHolder.puzzleView.setLineColor(Color.parseColor("#CBAC05"));
		}else {
			puzzleViewHolder.puzzleView.setLineColor(Color.parseColor("#3F4652"));
		}


				// The listener receives this adapter, the bound layout and its position.
				viewHolder.itemView.setOnClickListener(new LayoutSelectListener(this,puzzleLayout,i));
		if (bitmaps != null) {
			int size = bitmaps.size();
			int realAreaCount=puzzleLayout.getCellCount();
			// Repeat the available bitmaps when the layout has more cells than pictures.
			if(size > 0 && realAreaCount>size){

				// With 2 bitmaps and 5 cells, index % size picks bitmaps 0, 1, 0, 1, 0.
				for (int index = 0; index < puzzleLayout.getCellCount(); index++) {
					 puzzleViewHolder.puzzleView.addPiece(bitmaps.get(index % size));
				}
			}else {
				// Reached when there are no bitmaps or at least as many bitmaps as cells; the
				// whole list is handed to addPieces.
				puzzleViewHolder. puzzleView.addPieces(bitmaps);
			}

		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty instead of throwing.
		return layouts == null ? 0 : layouts.size();
	}



	public static final class PuzzleViewHolder extends RecyclerView.ViewHolder {

		public final SquareCollageView puzzleView;

		public PuzzleViewHolder(@NonNull View itemView) {
			super(itemView);
			puzzleView = itemView.findViewById(R.id.puzzle);
		}
	}


	public  interface PuzzleListener {

		
	}
}
