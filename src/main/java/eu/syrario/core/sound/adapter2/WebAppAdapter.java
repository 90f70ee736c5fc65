package eu.syrario.core.sound.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import eu.syrario.core.sound.model.AppModel;

import java.util.List;

/**
 * The apps of the discover list, each row showing the app's name.
 */
public class WebAppAdapter extends ArrayAdapter<AppModel> {

    public WebAppAdapter(Context context, int layoutRes, List<AppModel> apps) {
        super(context, layoutRes, apps);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getName());
        return view;
    }
}
