/*
 * Base for list delegates: stores a layout resource and inflates it for each new row without
 * attaching it, since the parent ListView adds the row itself. The click and lifecycle methods do
 * nothing by default, so a subclass overrides only what it needs; holder creation and binding are
 * left to subclasses.
 */
package eu.syrario.core.sound.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.syrario.core.sound.adapter.ViewTypeAdapter;

/**
 * All list items should subclass this
 *
 * @see DiscoverItemDelegate
 */
@SuppressWarnings("unchecked")
public abstract class BaseItemDelegate<Model, Holder extends ViewTypeAdapter.ItemHolder> implements ViewTypeAdapter.ViewDelegate<Model, Holder> {

    private final int layoutRes;
    private final Class<Model> modelClass;

    public BaseItemDelegate(Class<Model> modelClass, int layoutRes) {
        this.modelClass = modelClass;
        this.layoutRes = layoutRes;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because ListView adds rows itself and rejects addView calls from
        // outside.
        return inflater.inflate(layoutRes, parent, false);
    }

    @Override
    public void pause() {
    }

    @Override
    public void onItemClick(View itemView, Model item, Holder holder, Context context) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void release() {
    }
}
