/*
 * Stand-in for MaterialShowcaseView's ShowcaseConfig (uk.co.deanwild.materialshowcaseview), which no
 * repository here serves. It keeps only the settings the app sets; the sequence applies them to each item.
 */
package uk.co.deanwild.materialshowcaseview;

import android.graphics.Color;

public class ShowcaseConfig {

    long delay = 0;
    int contentTextColor = Color.WHITE;
    int maskColor = 0xdd000000;

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setContentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }
}
