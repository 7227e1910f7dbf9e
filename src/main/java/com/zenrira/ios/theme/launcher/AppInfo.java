/*
 * Holds one launcher entry and renders its icon at a given size. A component intent from
 * setLauncherComponent supplies the class name that loadIcon matches by substring to pick a themed
 * replacement drawable. Unmatched apps have their own icon drawn slightly enlarged on a near-white
 * background and cut to the mask's shape. loadIcon replaces the icon field with the rendered
 * bitmap and renders only once per instance. Equality and hashing compare the label and the
 * component class name.
 */
package com.zenrira.ios.theme.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.zenrira.ios.theme.R;

import java.util.Locale;

/**
 * One launcher entry with label, launch intent and icon. setIntent marks the intent as custom,
 * which empties the class and package names and turns masking off.
 */
public class AppInfo {

    /**
     * Set after the first render; loadIcon then ignores every later call, whatever size it asks
     * for.
     */
    private boolean iconLoaded;
    public boolean hidden = false;

    public Drawable icon;
    public Intent intent;
    public CharSequence label;

    /**
     * Never reset, so calling setLauncherComponent after setIntent leaves it true.
     */
    private boolean customIntent = false;

    /**
     * Returns an empty string when there is no usable component, so loadIcon can call contains on
     * the result directly.
     */
    public String resolveClassName() {
        String className = "";
        if (intent != null && !customIntent) {
            ComponentName intentComponent = intent.getComponent();
            if (intentComponent != null) {
                className = intentComponent.getClassName();
            }
        }
        return className;
    }

    /**
     * Builds a MAIN/LAUNCHER intent for the component; setFlags replaces any flags rather than
     * adding to them.
     */
    public final void setLauncherComponent(ComponentName componentname, int flags) {
        intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(componentname);
        intent.setFlags(flags);
    }

    /**
     * Precondition: when no themed drawable matches, icon must already hold the app's own
     * drawable, which is drawn here and then replaced.
     */
    public void loadIcon(Context context, int maxWidth, int maxHeight, Bitmap mask) {
        if (!iconLoaded) {
            int buf_width = 0, buf_height = 0;
            // The 7% bleed is computed only when there is a mask; e.g. a 100 px side gives 7, so
            // the drawable spans -7 to 107 and its edges fall outside the mask.
            if (mask != null) {
                buf_width = (int) (maxWidth * 0.07);
                buf_height = (int) (maxHeight * 0.07);
            }

            Bitmap bitmap = Bitmap.createBitmap(maxWidth, maxHeight,
            Bitmap.Config.ARGB_8888);
            Canvas buf_canvas = new Canvas(bitmap);

            // Known apps get a themed icon; any other icon is masked.
            Drawable drawable = null;
            boolean applyMask = false;
            // Tests run top to bottom and the first substring match wins; every test except the
            // weather one is case-sensitive. A custom intent resolves to "" and matches none, so
            // it falls to the last branch.
            String className = resolveClassName();

            if (className.contains("com.facebook.katana.")) {
                drawable = context.getResources().getDrawable(
                        R.drawable.ic_facebook);
            } else if (className.contains("PeopleActivity")
                    || className.contains("htccontacts.Browse")) {
                drawable = context.getResources().getDrawable(
                        R.drawable.ic_contacts);
            } else if (className.contains("calculator")) {
                drawable = context.getResources().getDrawable(R.drawable.ic_calc);
            } else if (className.contains("DialtactsActivity")
                    || className.contains("Dialer")) {
                drawable = context.getResources().getDrawable(R.drawable.ic_phone);
            } else if (className.contains("camera")) {
                drawable = context.getResources().getDrawable(R.drawable.ic_camera);
            } else if (className.contains("Gallery")
                    || className.contains("AlbumMain")) {
                drawable = context.getResources().getDrawable(R.drawable.ic_photos);
            } else if (className.contains("ClockPackage")
                    || className.contains("com.android.deskclock")) {
                drawable = context.getResources().getDrawable(R.drawable.ic_clock);
            } else if (className.contains("com.android.email")) {
                drawable = context.getResources().getDrawable(R.drawable.ic_mail);
            } else if (className.contains("com.google.android.maps.MapsActivity")) {
                drawable = context.getResources().getDrawable(R.drawable.ic_maps);
            } else if (className.contains("com.android.settings.Settings")) {
                drawable = context.getResources().getDrawable(R.drawable.ic_settings);
            } else if (className.contains("android.app.music")
                    || className.contains("MusicBrowser")) {
                drawable = context.getResources().getDrawable(R.drawable.ic_music);
            } else if (className.contains("com.android.vending")) {
                drawable = context.getResources().getDrawable(R.drawable.ic_playstore);
            } else if (className.contains("calendar")) {
                drawable = context.getResources().getDrawable(R.drawable.ic_calendar);
            } else if (className.contains("ConversationComposer")
                    || className.contains("ui.ConversationList")) {
                drawable = context.getResources().getDrawable(R.drawable.ic_messages);

            } else if (className.contains("Memo") || className.contains("Notes")) {
                drawable = context.getResources().getDrawable(R.drawable.ic_notes);

            } else if (className.contains("myfiles")
                    || className.contains("FileManager")) {
                drawable = context.getResources().getDrawable(R.drawable.ic_folder);
            } else if (className.contains("com.google.android.apps.chrome")) {
                drawable = context.getResources().getDrawable(R.drawable.ic_chrome);
            } else if (className.contains("com.google.android.youtube.app")) {
                drawable = context.getResources().getDrawable(R.drawable.ic_youtube);
            } else if (className.contains("com.dropbox.android")) {
                drawable = context.getResources().getDrawable(R.drawable.ic_dropbox);
            } else if (className.contains("com.google.android.apps.docs")) {
                drawable = context.getResources().getDrawable(R.drawable.ic_googledrive);
            } else if (className.contains("com.instagram.android")) {
                drawable = context.getResources().getDrawable(R.drawable.ic_instagram);
            } else if (className.contains("android.app.video")) {
                drawable = context.getResources().getDrawable(R.drawable.ic_videos);
            } else if (className.contains("com.twitter.android")) {
                drawable = context.getResources().getDrawable(R.drawable.ic_twitter);
            } else if (className.toLowerCase(Locale.ENGLISH).contains("weather")) {
                drawable = context.getResources().getDrawable(R.drawable.ic_weather);
            } else if (className.contains("VoiceSearchActivity")) {
                drawable = context.getResources().getDrawable(R.drawable.ic_voice);
            } else {
                // Uses the app's own icon. It is masked only with a mask and a non-custom intent;
                // otherwise it is drawn as is, like a themed drawable.
                drawable = icon;
                if (mask != null && !customIntent) {
                    applyMask = true;
                }
            }

            // Unmasked drawables fill the bitmap exactly; masked ones are stretched by the bleed
            // on each side.
            if (!applyMask) {
                drawable.setBounds(0, 0, maxWidth, maxHeight);
            } else {
                // A mostly opaque white fill shows through the icon's transparent areas before the
                // mask trims the shape.
                buf_canvas.drawColor(Color.parseColor("#EEFFFFFF"));
                drawable.setBounds(-buf_width, -buf_height, buf_width + maxWidth,
                        buf_height + maxHeight);
            }

            drawable.draw(buf_canvas);
            if (applyMask) {
                Paint maskedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // DST_IN keeps the drawn pixels only where the mask is opaque, scaling their alpha
                // by the mask's alpha.
                maskedPaint.setXfermode(new PorterDuffXfermode(
                        PorterDuff.Mode.DST_IN));
                buf_canvas.drawBitmap(mask, 0.0f, 0.0f, maskedPaint);
                maskedPaint.setXfermode(null);
            }
            // The rendered bitmap replaces icon, so later users get a drawable of fixed size with
            // its bounds already set.
            icon = new BitmapDrawable(context.getResources(), bitmap);
            icon.setBounds(0, 0, maxWidth, maxHeight);
            iconLoaded = true;
        }
    }

    /**
     * A custom intent makes the class and package names "" and turns masking off in loadIcon.
     */
    public final void setIntent(Intent i) {
        this.intent = i;
        customIntent = true;
    }

    /**
     * Same rule as resolveClassName: "" for a missing, custom or componentless intent.
     */
    public String getPackageName() {
        String packageName = "";
        if (intent != null && !customIntent) {
            ComponentName intentComponent = intent.getComponent();
            if (intentComponent != null) {
                packageName = intentComponent.getPackageName();
            }
        }
        return packageName;
    }

    /**
     * Identical references are equal; otherwise both the labels and the component class names must
     * match. Unlike resolveClassName, this reads the component even for custom intents. It throws
     * if label is null, if either component is missing or if the other intent is null, while a
     * null intent on this instance makes it unequal.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this != obj) {
            if (!(obj instanceof AppInfo))
                equal = false;
            else {
                AppInfo appinfo = (AppInfo) obj;
                if (!label.equals(appinfo.label) || intent == null
                        || !intent.getComponent().getClassName()
                            .equals(appinfo.intent.getComponent().getClassName()))
                    equal = false;
            }
        }
        return equal;
    }

    /**
     * Combines the two parts as classNameHash + 31*labelHash; a null intent or component throws
     * before any hash is formed.
     */
    @Override
    public int hashCode() {
        int labelHash;
        if (label != null)
            labelHash = label.hashCode();
        else
            labelHash = 0;
        String className = intent.getComponent().getClassName();
        int classNameHash;
        if (className != null)
            classNameHash = className.hashCode();
        else
            classNameHash = 0;
        return classNameHash + 31 * labelHash;
    }
}
