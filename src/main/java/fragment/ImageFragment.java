/*
 * A fragment that shows one image. newInstance stores the url in the arguments bundle, which the
 * framework restores when it rebuilds the fragment. onCreateView builds the ImageView in code,
 * makes it fill the container, fits the whole image on black and hands the loading to ImageLoader.
 */
package fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import image.ImageLoader;

/**
 * One page of ShowImagePagerActivity: the image at url, whole, on black.
 */
public class ImageFragment extends Fragment {
    private static final String KEY_URL = "url";

    /**
     * The url goes in the arguments rather than in a field, so it is still there after the
     * framework recreates the fragment through the no-argument constructor.
     */
    public static ImageFragment newInstance(String url) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        // getArguments is non-null only for fragments made through newInstance.
        ImageLoader.getInstance().displayImage(inflater.getContext(), getArguments().getString(KEY_URL), imageView);
        return imageView;
    }
}
