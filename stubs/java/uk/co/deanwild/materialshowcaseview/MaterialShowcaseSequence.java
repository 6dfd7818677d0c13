/*
 * Stand-in for MaterialShowcaseSequence (uk.co.deanwild.materialshowcaseview), which no repository
 * here serves. It shows its items one after another, each after the previous one is dismissed, and
 * records progress in SharedPreferences under the sequence id. A sequence started again goes on from
 * the first item not yet dismissed. Once the last item is dismissed, the sequence has fired and
 * shows nothing again.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {

    private static final int FINISHED = -1;

    private final Activity activity;
    private final SharedPreferences prefs;
    private final String key;
    private final List<MaterialShowcaseView> items = new ArrayList<>();
    private ShowcaseConfig config;

    public MaterialShowcaseSequence(Activity activity, String sequenceID) {
        this.activity = activity;
        this.prefs = activity.getSharedPreferences("material_showcaseview_prefs", Context.MODE_PRIVATE);
        this.key = "status_" + sequenceID;
    }

    public boolean hasFired() {
        return prefs.getInt(key, 0) == FINISHED;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView sequenceItem) {
        if (config != null) {
            sequenceItem.setConfig(config);
        }
        items.add(sequenceItem);
        return this;
    }

    public void start() {
        if (!hasFired()) {
            showItem(prefs.getInt(key, 0));
        }
    }

    private void showItem(final int position) {
        if (position >= items.size()) {
            prefs.edit().putInt(key, FINISHED).apply();
            return;
        }
        prefs.edit().putInt(key, position).apply();
        MaterialShowcaseView item = items.get(position);
        item.setOnDismissed(new Runnable() {
            @Override
            public void run() {
                showItem(position + 1);
            }
        });
        item.show(activity);
    }
}
