/*
 * Shows one launcher page as a grid of up to four rows of four app labels. onCreateView builds
 * rows of labels tagged "app_<row>_<col>" and registers IconLayoutListener, which calls
 * layoutIcons once the container has a size, to size each cell and attach masked icons. setApps
 * must run before the view is created, since both passes read the same apps list. For a long-press
 * uninstall, onCreateContextMenu stores the chosen package in selectedPackage and
 * onContextItemSelected reads it back.
 */
package com.zenrira.ios.theme.launcher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrira.ios.theme.R;

import java.util.ArrayList;

public final class AppGridFragment extends Fragment {

    /**
     * Static, so it is shared by every instance; it is set in onCreateContextMenu and read when
     * the Uninstall item is chosen.
     */
    private static String selectedPackage = null;

    private boolean uninstallEnabled;

    LinearLayout container;

    private ArrayList apps = new ArrayList<>();

    public static AppGridFragment newInstance() {
        return new AppGridFragment();
    }

    protected void layoutIcons() {
        int allowancePerSide = (int) getResources().getDimension(
                R.dimen.launcher_container_margin);
        int iconAllowedWidth = container.getWidth() - (2 * allowancePerSide);
        int iconAllowedHeight = container.getHeight() - (2 * allowancePerSide);

        // Zero or negative sizes, as before the container is measured or when the margins are
        // wider than it, skip the layout.
        if (iconAllowedWidth > 0 && iconAllowedHeight > 0) {
            // Each cell is a quarter of the inner size, and the division is done before scaling;
            // e.g. a 1000 x 1600 px inner area gives 250*0.9=225 and 400*0.7=280, so the icon side
            // is the smaller of 225 and the icon width dimension.
            int maxIconWidth = (int) (iconAllowedWidth / 4 * 0.9);
            int maxIconHeight = (int) (iconAllowedHeight / 4 * 0.7);

            int maxDimension = (int) Math.min(getResources().getDimension(
                    R.dimen.launcher_app_icon_width), Math.min(
                    maxIconWidth, maxIconHeight));

            Bitmap mask = BitmapFactory.decodeResource(getResources(), R.drawable.icon_mask);
            // The mask is scaled to the icon side so loadIcon can draw it at 0,0 over a bitmap of
            // the same size; the original is recycled once it is replaced.
            if (maxDimension != mask.getWidth() || maxDimension != mask.getHeight()) {
                Bitmap smallMask = Bitmap.createScaledBitmap(mask, maxDimension,
                    maxDimension, true);
                mask.recycle();
                mask = smallMask;
            }

            // Apps are laid out in rows of four; y is the row, x the column.
            int index = 0;
            int x = 0;
            int y = 0;
            // Walks apps in list order and finds each cell by the position tag that onCreateView
            // set on the label.
            while (index < apps.size()) {
                AppInfo appInfo = (AppInfo) apps.get(index);
                // loadIcon does nothing after its first call on an AppInfo, so a later layout
                // keeps the size from the first one.
                appInfo.loadIcon(getActivity(), maxDimension, maxDimension, mask);
                TextView appView = (TextView) container.findViewWithTag("app_" + y + "_" + x);
                appView.setLayoutParams(new LinearLayout.LayoutParams(
                        iconAllowedWidth / 4, iconAllowedHeight / 4));
                appView.setCompoundDrawables(null, appInfo.icon, null, null);
                index++;
                // x and y are recomputed from index; e.g. index 5 gives column 1 of row 1.
                x = index % 4;
                y = index / 4;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
            Bundle savedInstanceState) {

        container = new LinearLayout(parent.getContext());

        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(-1, -1);
        int allowancePerSide = (int) getResources().getDimension(
                R.dimen.launcher_container_margin);
        container.setLayoutParams(containerParams);
        container.setOrientation(LinearLayout.VERTICAL);

        int row = 0;
        // At most four rows. A row starts while apps.size() >= i*4, so a list of exactly i*4 apps
        // adds an empty row; e.g. 4 apps give row 0 with four labels and an empty row 1.
        for (int i = 0; i < 4 && (apps.size() >= (i * 4)); i++) {
            // row always equals i here, so index + row*4 is the app's position in the list.
            int index = 0;

            LinearLayout layout = new LinearLayout(parent.getContext());
            layout.setTag("ll_" + i);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            // Only the first and fourth rows get vertical margins; every row gets side margins.
            if (i == 0) {
                layoutParams.topMargin = allowancePerSide;
            }
            if (i == 3) {
                layoutParams.bottomMargin = allowancePerSide;
            }
            layoutParams.leftMargin = allowancePerSide;
            layoutParams.rightMargin = allowancePerSide;
            layout.setLayoutParams(layoutParams);

            while (index < 4 && (apps.size() > (index + (row * 4)))) {
                AppInfo appInfo = (AppInfo) apps.get(index + (row * 4));

                View app = inflater.inflate(R.layout.application, parent, false);
                TextView text = (TextView) app.findViewById(R.id.label);
                // The position tag lets layoutIcons find this label, and the keyed package tag
                // lets onCreateContextMenu match it to an app.
                text.setTag("app_" + i + "_" + index);
                text.setTag(R.string.view_package, appInfo.getPackageName());
                text.setText(appInfo.label);
                text.setHorizontallyScrolling(false);
                text.setOnClickListener(new AppClickListener(this, appInfo));

                if (uninstallEnabled) {
                    registerForContextMenu(app);
                }

                layout.addView(app);
                index++;
            }
            container.addView(layout);
            row++;
        }

        // Icons need the container's real size, which is known only after layout, so sizing waits
        // for the first global layout.
        ViewTreeObserver viewObserver = container.getViewTreeObserver();
        if (viewObserver.isAlive()) {
            viewObserver.addOnGlobalLayoutListener(new IconLayoutListener(this));
        }

        return container;
    }

    /**
     * Stores the given list by reference; call it before onCreateView, because views already built
     * are not rebuilt here.
     */
    public void setApps(ArrayList applications, boolean allowUninstall) {
        apps = applications;
        uninstallEnabled = allowUninstall;
    }

    @Override
    public boolean onContextItemSelected(android.view.MenuItem item) {
        // Whatever menu item is chosen, a set package opens the system uninstall screen for it;
        // the event is always reported as handled.
        if (selectedPackage != null) {
            startActivity(new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", selectedPackage, null)));
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreateContextMenu(android.view.ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("Application");
        menu.add(0, v.getId(), 0, "Uninstall");
        // Finds the app whose package equals the view's package tag and takes the first match;
        // with no match selectedPackage is cleared, so no uninstall starts.
        for (int i = 0; i < apps.size(); i++) {
            if (((AppInfo) apps.get(i)).getPackageName().equals(
                    v.getTag(R.string.view_package))) {
                selectedPackage = ((AppInfo) apps.get(i)).getPackageName();
                return;
            }
        }
        selectedPackage = null;
    }
}
