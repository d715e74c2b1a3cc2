/*
 * Binds the activity's listview field to the list in the layout by id when constructed, and clears
 * it again on unbind.
 */
package com.jaldeto.hire.utils.showImage.selectpic;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class SelPicDictionaryActivity_ViewBinding implements Unbinder {
    private SelPicDictionaryActivity target;

    public SelPicDictionaryActivity_ViewBinding(SelPicDictionaryActivity target, View source) {
        this.target = target;

        // The lookup throws if the id is missing or the view is not a ListView.
        target.listview = Utils.findRequiredViewAsType(source, R.id.forum_publish_selpic_lv, "field 'listview'", ListView.class);
    }

    @Override
    public void unbind() {
        SelPicDictionaryActivity target = this.target;
        // Unbinding twice fails, since the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.listview = null;
    }
}
