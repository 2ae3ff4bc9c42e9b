/*
 * Rebuilds a straight-line collage from a recorded CollageLayout.Info by replaying its steps, in
 * list order, as calls on the StraightCollageLayout it extends. Each step acts on the cell given
 * by its index, so each step sees the cells left by those before it.
 */
package photo.editor.accident.CustomCollage;

import straight.StraightCollageLayout;

public final class CollageStepRunner extends StraightCollageLayout {
    public final CollageLayout.Info info;

    public CollageStepRunner(CollageLayout.Info info) {
        this.info = info;
    }

    // Replays the recorded steps; a direction of 0 maps to HORIZONTAL, anything else to VERTICAL.
    @Override
    public final void layout() {
        final CollageLayout.Info info = this.info;
        for (int i = 0, size = info.steps.size(); i < size; i++) {
            final CollageLayout.Step step = info.steps.get(i);
            // Types 0 to 4 choose a line at ratio 0.5, a cross at 0.5 and 0.5, a columns-by-rows
            // grid, an even split at position, or splitCell; any other type is skipped. For
            // example type 0, index 2, direction 1 becomes addLine(2, VERTICAL, 0.5f).
            switch (step.type) {
                case 0:
                    addLine(step.index, step.direction == 0 ? CollageLine.HORIZONTAL : CollageLine.VERTICAL,
                            0.5f);
                    break;
                case 1:
                    addCross(step.index, 0.5f, 0.5f);
                    break;
                case 2:
                    splitGrid(step.index, step.columns, step.rows);
                    break;
                case 3:
                    splitEvenly(step.index, step.position, step.direction == 0 ? CollageLine.HORIZONTAL
                            : CollageLine.VERTICAL);
                    break;
                case 4:
                    splitCell(step.index);
                    break;
            }
        }
    }
}
