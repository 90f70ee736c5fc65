/*
 * A ListView adapter that holds a mixed list of model objects and renders each one through a
 * delegate chosen by the item's exact runtime class. register maps a class to a delegate plus
 * optional click and long-click handlers, and gives that class a view type number in registration
 * order. getView creates a view and holder through the delegate or reuses the holder stored in a
 * recycled view's tag, rewires click handling and binds the item. pause, resume and release are
 * passed on to every registered delegate.
 */
package eu.syrario.core.sound.adapter;

import android.content.Context;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import eu.syrario.core.sound.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Easily support multiple view types. New ones can be registered with
 * {@link #register(Class, ViewDelegate, ItemListener, ItemListener)}.
 */

public class ViewTypeAdapter extends BaseAdapter implements Lifecycle {

    private final LayoutInflater inflater;
    private final Context context;
    private List<Object> items = new ArrayList<>();
    /**
     * Keyed by exact class, so a subclass of a registered model finds no delegate.
     */
    private Map<Class, Pair<ViewDelegate, ListenerPair>> delegates = new HashMap<>();
    /**
     * The index of a class in this list is the view type that getItemViewType reports.
     */
    private List<Class> viewTypes = new ArrayList<>();
    /**
     * Its handlers are consulted before the per-type handlers on every click and long click.
     */
    private ListenerPair<Object> globalListener = new ListenerPair<>();

    public ViewTypeAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @SuppressWarnings("unchecked")
    protected Pair<ViewDelegate, ListenerPair> findDelegate(int position) {
        Object item = items.get(position);
        if (null != item) {
            Pair<ViewDelegate, ListenerPair> pair = delegates.get(item.getClass());
            if (null != pair) return pair;
        }
        return null;
    }

    /**
     * Register view types
     *
     * @param viewDelegate View delegate for a specific type
     * @param <Type>       Type of model
     * @return This {@link ViewTypeAdapter}
     */
    @SuppressWarnings("unchecked")
    public <Type> ViewTypeAdapter register(Class<Type> type, ViewDelegate<Type, ? extends ItemHolder> viewDelegate,
                                           ItemListener<Type> clickListener, ItemListener<Type> longClickListener) {
        // A later registration for the same class replaces the earlier delegate and listeners in
        // the map.
        delegates.put(type, new Pair<>(viewDelegate, new ListenerPair<>(clickListener, longClickListener)));
        viewTypes.add(type);
        return this;
    }

    /**
     * Add items
     *
     * @param items Items to bind to views
     * @return This {@link ViewTypeAdapter}
     */
    public <ItemType> ViewTypeAdapter addItems(List<ItemType> items) {
        // Appends without notifying; callers call notifyDataSetChanged afterwards, as
        // AppListLoader does.
        this.items.addAll(items);
        return this;
    }

    @Override
    public void pause() {
        // Delegates are visited in HashMap order, which is unspecified.
        if (null != delegates && !delegates.isEmpty()) {
            for (Pair<ViewDelegate, ListenerPair> pair : delegates.values()) {
                if (pair.first != null) pair.first.pause();
            }
        }
    }

    @Override
    public void resume() {
        if (null != delegates && !delegates.isEmpty()) {
            for (Pair<ViewDelegate, ListenerPair> pair : delegates.values()) {
                if (pair.first != null) pair.first.resume();
            }
        }
    }

    @Override
    public void release() {
        if (null != delegates && !delegates.isEmpty()) {
            for (Pair<ViewDelegate, ListenerPair> pair : delegates.values()) {
                if (pair.first != null) pair.first.release();
            }
        }
    }

    protected Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public long getItemId(int position) {
        Object item = items.get(position);
        // Items that implement StableIdItem supply their own id; any other item falls back to its
        // hashCode widened to long, so two equal items share an id.
        return item instanceof StableIdItem ? ((StableIdItem) item).getStableId() : item.hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // Gives -1 for an unregistered class; otherwise the registration index, so the second
        // class registered reports type 1.
        return viewTypes.indexOf(item.getClass());
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final Object item = items.get(position);
        Pair<ViewDelegate, ListenerPair> pair = findDelegate(position);
        // An item whose class has no delegate fails here instead of rendering as an empty row.
        if (null == pair) throw new RuntimeException("Cannot be null");
        final ViewDelegate delegate = pair.first;
        final ItemHolder holder;
        View view = convertView;
        // A recycled view already carries the holder that its delegate made; ListView only passes
        // back views of the same view type, so the cast of the tag matches.
        if (view == null) {
            view = delegate.createView(context, inflater, parent);
            holder = delegate.createHolder(view);
            view.setTag(holder);
        } else {
            holder = (ItemHolder) view.getTag();
        }
        // Listeners are set again on every getView so they capture the current item and not the
        // one the recycled view showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A handler returns true to consume the click; the delegate's onItemClick runs
                // only when neither the global nor the per-type handler consumed it.
                if (null != globalListener.clickHandler && globalListener.clickHandler.handle(view, item)) {
                    return;
                }
                if (null != pair.second && null != pair.second.clickHandler
                        && pair.second.clickHandler.handle(view, item)) {
                    return;
                }
                delegate.onItemClick(view, item, holder, context);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (null != globalListener.clickHandler && globalListener.clickHandler.handle(view, item)) {
                    return true;
                }
                // With no handler consuming it, the long click is reported as unhandled to the
                // view.
                return null != pair.second && null != pair.second.longClickHandler
                        && pair.second.longClickHandler.handle(view, item);
            }
        });
        delegate.bind(item, holder, context);
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // Counts registered classes; the indices from getItemViewType must stay below this count.
        return delegates.size();
    }

    /**
     * Item holder holds a reference to the item view
     */
    public static class ItemHolder {

        private final View itemView;

        public ItemHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /**
     * Lets a model supply its own adapter id in place of its hashCode.
     */
    public interface StableIdItem {
        long getStableId();
    }

    /**
     * For each row type: createView and createHolder run only for new rows, bind runs on every
     * getView, and onItemClick is the click action when no handler consumed the click.
     */
    public interface ViewDelegate<Type, ViewHolderType extends ItemHolder> extends Lifecycle {

        View createView(Context context, LayoutInflater inflater, ViewGroup parent);

        ViewHolderType createHolder(View view);

        void onItemClick(View view, Type item, ViewHolderType holder, Context context);

        void bind(Type item, ViewHolderType holder, Context context);
    }

    /**
     * Holds the optional click and long-click handlers; either may be null.
     */
    private static class ListenerPair<Type> {

        ItemListener<Type> clickHandler;
        ItemListener<Type> longClickHandler;

        ListenerPair(ItemListener<Type> clickHandler, ItemListener<Type> longClickHandler) {
            this.clickHandler = clickHandler;
            this.longClickHandler = longClickHandler;
        }

        ListenerPair() {
        }
    }

    /**
     * Returns true when it consumed the event, so the handlers after it are skipped.
     */
    public interface ItemListener<Type> {
        boolean handle(View itemView, Type item);
    }
}
