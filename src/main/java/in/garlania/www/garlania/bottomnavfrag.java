/*
 * Hosts a bottom navigation bar and shows one child fragment at a time in container f1. The home
 * item shows bottomhome, dashboard shows Football, and notifications shows Kabaddi. Each selection
 * builds a new fragment and replaces the current one through the child fragment manager. The
 * replaced fragment's onDestroyView then detaches its Firebase listeners.
 */
package in.garlania.www.garlania;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import in.garlania.www.garlania.java.BottomNavigationViewHelper;

public class bottomnavfrag extends Fragment {

    public bottomnavfrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_bottomnavfrag, container, false);
        BottomNavigationView navigation = rootView.findViewById(R.id.navigation);
        // The listener must be attached before any selection; it is the only path by which items
        // change the displayed fragment.
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        BottomNavigationViewHelper.removeShiftMode(navigation);
        // A fresh bottomhome is placed in f1 every time this view is created, so the home screen
        // is what shows first.
        bottomhome homefrag = new bottomhome();
        // The child fragment manager ties the hosted fragments to this fragment's lifecycle rather
        // than to the activity.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.f1, homefrag);
        transaction.commit();




        return rootView;

    }

    /**
     * Each case builds a new instance, so switching back to a tab never reuses an earlier fragment
     * or its data.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    bottomhome homefrag = new bottomhome();
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.replace(R.id.f1, homefrag);
                    transaction.commit();
                    // Returning true marks the tapped item as selected in the bar.
                    return true;
                // The dashboard item opens Football.
                case R.id.navigation_dashboard:
                    Football footballfrag = new Football();
                    FragmentTransaction transaction2 = getChildFragmentManager().beginTransaction();
                    transaction2.replace(R.id.f1, footballfrag);
                    transaction2.commit();
                    return true;

                case R.id.navigation_notifications:
                    Kabaddi kabaddifrag = new Kabaddi();
                    FragmentTransaction transaction3 = getChildFragmentManager().beginTransaction();
                    transaction3.replace(R.id.f1, kabaddifrag);
                    transaction3.commit();
                    return true;
            }
            // Any other item id returns false, leaving the bar's selection and f1 unchanged.
            return false;
        }
    };

}
