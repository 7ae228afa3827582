/*
 * Main screen with a bottom navigation bar whose items map to five fragments placed in the content
 * container. It also reads NFC tags: foreground dispatch routes tags to this activity while the
 * timetable fragment is present and reports NFC reading enabled. onNewIntent then turns the tag id
 * into a decimal number and passes it to the timetable. Other screens reach this activity through
 * start, which adds CLEAR_TOP when called from the guide, or through startWithFragment, which
 * names the tab to open in a fresh task. A global layout listener hides the bar over the timetable
 * while a keyboard-sized gap is present.
 */
package com.velnefen.slovenskezeleznice.ui.main;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.NdefFormatable;
import android.nfc.tech.NfcA;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.velnefen.slovenskezeleznice.ui.guide.GuideActivity;
import com.velnefen.slovenskezeleznice.ui.searchstations.SearchStationActivity;
import com.velnefen.slovenskezeleznice.ui.ticketdetail.TicketDetailActivity;
import com.velnefen.sz.slovenskezeleznice.R;

import unnamed.Logger;
import unnamed.MenuFragment;
import unnamed.BenefitsFragment;
import unnamed.TimetableFragment;
import unnamed.Coordinator;
import unnamed.ObstaclesDelaysFragment;
import unnamed.BaseActivity;
import unnamed.TicketData;
import unnamed.MyTicketsFragment;

public class MainActivity extends BaseActivity implements Coordinator.MainHost, NavigationBarView.OnItemSelectedListener {
    public BottomNavigationView bottomNav;
    public ConstraintLayout rootLayout;
    public NfcAdapter nfcAdapter;
    public PendingIntent nfcPendingIntent;
    public IntentFilter[] nfcFilters;
    public String[][] nfcTechLists;

    /**
     * A height gap between the root view and this layout that is larger than keyboard_height
     * counts as an open keyboard. Example: root 2000 px and layout 1200 px give an 800 px gap; if
     * that exceeds the dimension and the timetable is shown, the bar hides. A small gap shows the
     * bar again, while a large gap over another fragment leaves its visibility as it was.
     */
    private void updateNavVisibility() {
        int screenHeight = this.rootLayout.getRootView().getHeight();
        int layoutHeight = this.rootLayout.getHeight();
        if (screenHeight - layoutHeight > this.getResources().getDimensionPixelSize(R.dimen.keyboard_height)) {
            Fragment f = this.getSupportFragmentManager().findFragmentById(R.id.content_container);
            if (f instanceof TimetableFragment) {
                this.bottomNav.setVisibility(View.GONE);
            }
        } else {
            this.bottomNav.setVisibility(View.VISIBLE);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Coming from the guide, CLEAR_TOP closes any activities above an existing main screen in
        // the task.
        if (context instanceof GuideActivity) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        context.startActivity(intent);
    }

    public static void startWithFragment(Context context, String fragmentName) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK replaces the whole task, so the new main screen is the
        // only activity in it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("FRAGMENT_NAME_KEY", fragmentName);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onLayoutReady(Bundle savedInstanceState) {
        this.bottomNav = this.findViewById(R.id.bottom_navigation);
        this.rootLayout = this.findViewById(R.id.cl_main);
        this.bottomNav.setOnItemSelectedListener(this);
        // The bar's first child is its menu view, and the padding of each item's large label view
        // is set to zero.
        ViewGroup menuView = (BottomNavigationMenuView) this.bottomNav.getChildAt(0);
        if (menuView != null) {
            for (int i = 0; i < menuView.getChildCount(); ++i) {
                View label = ((BottomNavigationItemView) menuView.getChildAt(i)).findViewById(R.id.navigation_bar_item_large_label_view);
                if (label instanceof TextView) {
                    label.setPadding(0, 0, 0, 0);
                }
            }
        }

        Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        // The name is read before the extra is removed and the intent replaced, so only the first
        // onLayoutReady for this intent sees it.
        String fragmentName = intent.getStringExtra("FRAGMENT_NAME_KEY");
        if (extras != null && extras.containsKey("FRAGMENT_NAME_KEY")) {
            intent.removeExtra("FRAGMENT_NAME_KEY");
            this.setIntent(intent);
        }

        // Without a name, a tab is only selected when no content fragment exists yet, which keeps
        // a restored fragment in place.
        if (fragmentName != null || !this.hasContentFragment()) {
            this.selectTabForFragment(fragmentName);
        }

        this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(this::updateNavVisibility);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Tags arrive here because the dispatch pending intent targets this class with SINGLE_TOP;
        // an intent without a tag only logs a warning.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            Logger.warn(this.tag, "NfcAdapter returned null tag");
            return;
        }

        byte[] uid = tag.getId();
        Logger.debug(this.tag, "CUID: " + this.uidToLong(uid));
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.content_container);
        // Only the timetable receives the number; if any other fragment is showing, the read is
        // dropped.
        if (fragment instanceof TimetableFragment) {
            ((TimetableFragment) fragment).onCardRead(String.valueOf(this.uidToLong(uid)));
        }

    }

    // Pretvori UID kartice (little-endian) v število
    public final long uidToLong(byte[] uid) {
        // Byte i fills bits 8*i to 8*i+7, and masking with 255 keeps negative bytes from
        // sign-extending. Example: bytes {0x01, 0x02} give 1 + (2 << 8) = 513, and a seven-byte id
        // fits in 56 bits.
        long l = 0L;

        for (int i = 0; i < uid.length; ++i) {
            l += (uid[i] & 255L) << 8 * i;
        }

        return l;
    }

    @Override
    public void onPause() {
        if (this.isTimetableShowing()) {
            this.disableNfcDispatch();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Foreground dispatch can only be enabled while resumed. The adapter is built lazily here,
        // and only for a timetable with NFC reading on; selectTabForFragment may already have
        // built it.
        if (this.isTimetableShowing()) {
            if (this.nfcAdapter == null) {
                this.setupNfc();
            }

            this.enableNfcDispatch();
        }

    }

    public final boolean isTimetableShowing() {
        Logger.debug(this.tag, "FM size: " + this.getSupportFragmentManager().getFragments().size());
        // Finds the fragment by a tag equal to its simple class name, not by container. A missing
        // fragment, or one with reading disabled, gives false.
        Fragment fragment = this.getSupportFragmentManager().findFragmentByTag(TimetableFragment.class.getSimpleName());
        return fragment instanceof TimetableFragment ? ((TimetableFragment) fragment).isNfcReadingEnabled() : false;
    }

    public final void setupNfc() {
        this.nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (this.nfcAdapter != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From Android 12 a mutability flag is required, and the intent must be mutable
                // because the system adds the tag extras to it.
                this.nfcPendingIntent = PendingIntent.getActivity(this, 0, (new Intent(this, this.getClass())).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);
            } else {
                this.nfcPendingIntent = PendingIntent.getActivity(this, 0, (new Intent(this, this.getClass())).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
            }

            // Tag-discovered intents of any MIME type are accepted.
            IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);

            try {
                ndef.addDataType("*/*");
            } catch (IntentFilter.MalformedMimeTypeException e) {
                e.printStackTrace();
            }

            this.nfcFilters = new IntentFilter[]{ndef};
            // Each inner array holds a single technology, so a tag that supports any one of them
            // matches.
            this.nfcTechLists = new String[][]{{MifareClassic.class.getName()}, {MifareUltralight.class.getName()}, {IsoDep.class.getName()}, {NfcA.class.getName()}, {NdefFormatable.class.getName()}};
        }

    }

    public void enableNfcDispatch() {
        // Any exception from the adapter is caught and dropped, so a failed enable only means no
        // tags arrive.
        if (this.nfcAdapter != null && !this.isFinishing()) {
            try {
                this.nfcAdapter.enableForegroundDispatch(this, this.nfcPendingIntent, this.nfcFilters, this.nfcTechLists);
            } catch (Exception e) {
            }
        }

    }

    public void disableNfcDispatch() {
        // Also while finishing: dispatch must be off before onPause completes.
        if (this.nfcAdapter != null) {
            try {
                this.nfcAdapter.disableForegroundDispatch(this);
            } catch (Exception e) {
            }
        }

    }

    public void showTimetable() {
        this.openFragment(TimetableFragment.newInstance(), 0);
    }

    public void showMyTickets() {
        this.openFragment(MyTicketsFragment.newInstance(), 0);
    }

    public void showBenefits() {
        this.openFragment(BenefitsFragment.newInstance(), 0);
    }

    public void showMore() {
        this.openFragment(MenuFragment.newInstance(), 0);
    }

    public void showObstacles() {
        this.openFragment(ObstaclesDelaysFragment.newInstance(), 0);
    }

    @Override
    public void showSearchStations(String outputFilter, String inputTokenOwner, int resultCode) {
        SearchStationActivity.start(this, outputFilter, inputTokenOwner, resultCode);
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning true lets the bar mark the item as selected; an unknown id returns false and
        // leaves the selection unchanged.
        switch(item.getItemId()) {
            case R.id.menu_benefits:
                this.showBenefits();
                return true;
            case R.id.menu_more:
                this.showMore();
                return true;
            case R.id.menu_my_tickets:
                this.showMyTickets();
                return true;
            case R.id.menu_obstacles:
                this.showObstacles();
                return true;
            case R.id.menu_timetable:
                this.showTimetable();
                return true;
            default:
                return false;
        }
    }

    public final void selectTabForFragment(String fragmentName) {
        // setSelectedItemId runs onNavigationItemSelected, which opens the fragment. A null or
        // unknown name selects the timetable and prepares NFC, while the obstacles and tickets
        // tabs turn dispatch off.
        if (fragmentName == null) {
            this.bottomNav.setSelectedItemId(R.id.menu_timetable);
            this.setupNfc();
        } else if (fragmentName.equals(ObstaclesDelaysFragment.class.getSimpleName())) {
            this.bottomNav.setSelectedItemId(R.id.menu_obstacles);
            this.disableNfcDispatch();
        } else if (fragmentName.equals(MyTicketsFragment.class.getSimpleName())) {
            this.bottomNav.setSelectedItemId(R.id.menu_my_tickets);
            this.disableNfcDispatch();
        } else {
            this.bottomNav.setSelectedItemId(R.id.menu_timetable);
            this.setupNfc();
        }

    }

    @Override
    public void onTicketSelected(TicketData ticket) {
        TicketDetailActivity.launch(this, ticket);
    }
}
