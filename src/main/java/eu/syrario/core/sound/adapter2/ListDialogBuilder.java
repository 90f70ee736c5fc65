package eu.syrario.core.sound.adapter2;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A dialog with a title over a list whose rows can be tapped.
 */
public class ListDialogBuilder {

    private final Context context;
    private int title;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener listener;

    public ListDialogBuilder(Context context) {
        this.context = context;
    }

    public ListDialogBuilder setTitle(int title) {
        this.title = title;
        return this;
    }

    public ListDialogBuilder setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public ListDialogBuilder setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public AlertDialog create() {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setAdapter(adapter, null).create();
        dialog.getListView().setOnItemClickListener(listener);
        return dialog;
    }
}
