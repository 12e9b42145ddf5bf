// Stand-in for the Audience Network SDK's banner: a plain view of the banner's height that loads
// nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(adSize.height * context.getResources().getDisplayMetrics().density)));
    }

    public void loadAd() {
    }

    /** Nothing was fetched, so there is nothing to release. */
    public void destroy() {
    }
}
