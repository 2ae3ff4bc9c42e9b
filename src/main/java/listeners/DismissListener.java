package listeners;

import android.content.DialogInterface;

import java.util.ArrayList;

import model.EditorItem;
import photo.editor.accident.activities.ProWeldaNia;

/**
 * Negative button: it only closes the dialog and leaves the editor open.
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ArrayList<EditorItem> arrayList = ProWeldaNia.editorItems;
        dialogInterface.dismiss();
    }
}
