package sdk;

import android.app.Application;

import com.bumptech.glide.Glide;

/**
 * What starts with the app, before the user has agreed to the privacy policy. Push, sign-in and
 * location collect data and wait for that agreement (BaseApplication.initThirdSdk); the image
 * loader collects nothing, so it is set up here, ready for the first screen.
 */
public class SdkInitializer {

    public static void init(Application app) {
        Glide.get(app);
    }
}
