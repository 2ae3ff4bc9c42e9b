/*
 * Rebuilds a slanted collage from a recorded CollageLayout.Info by replaying its steps in list
 * order on the SlantCollageLayout it extends.
 */
package photo.editor.accident.CustomCollage;

import photo.editor.accident.CustomCollage.slant.SlantCollageLayout;

public final class GridStepRunner extends SlantCollageLayout {
    public final CollageLayout.Info info;

    public GridStepRunner(CollageLayout.Info info) {
        this.info = info;
    }

    // Replays the recorded steps; a direction of 0 maps to HORIZONTAL, anything else to VERTICAL.
    @Override
    public final void layout() {
        final CollageLayout.Info info = this.info;
        for (int i = 0, size = info.steps.size(); i < size; i++) {
            final CollageLayout.Step step = info.steps.get(i);
            // Only types 0, 1 and 2 are handled; types 3 and 4, which CollageStepRunner replays,
            // do nothing here. The line and cross calls pass 0.5f for each of their two and four
            // ratio arguments.
            switch (step.type) {
                case 0:
                    addLine(step.index, step.direction == 0 ? CollageLine.HORIZONTAL : CollageLine.VERTICAL,
                            0.5f, 0.5f);
                    break;
                case 1:
                    addCross(step.index, 0.5f, 0.5f, 0.5f, 0.5f);
                    break;
                case 2:
                    splitGrid(step.index, step.columns, step.rows);
                    break;
            }
        }
    }
}
