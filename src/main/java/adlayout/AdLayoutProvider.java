package adlayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.admob.core.AdRenderer;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Renders any native ad into the given row layout: the headline, body and call to action go to
 * the layout's views of those ids when it has them.
 */
public class AdLayoutProvider implements AdRenderer<NativeAd> {
    public final int layoutId;

    public AdLayoutProvider(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public boolean matches(NativeAd ad) {
        return true;
    }

    @Override
    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public void renderView(View view, NativeAd ad) {
        if (ad == null) return;
        setText(view, "ad_headline", ad.getHeadline());
        setText(view, "ad_body", ad.getBody());
        setText(view, "ad_call_to_action", ad.getCallToAction());
    }

    private static void setText(View root, String idName, String text) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        View view = id == 0 ? null : root.findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
