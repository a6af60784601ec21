/*
 * Hosts a two-page pager, FuduFragment and ShezhiFragment, under a switcher that draws each page's
 * title and its normal or selected icon. At start it fills in the Shared settings those pages
 * parse, then wires the adapter to the pager and the pager to the switcher. The back key uses a
 * three-second double press: the first press shows a toast and arms isExit, a timer disarms it,
 * and a second press within that window finishes the activity and ends the process.
 */
package com.cs.repeater;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.cs.repeater.util.Shared;

import java.util.Timer;
import java.util.TimerTask;

import org.ralnolin.annotation.UEAnnotation;
import org.ralnolin.base.UENavigationFragmentActivity;
import org.ralnolin.ui.UINavigationView;
import org.ralnolin.ui.UIToast;
import org.ralnolin.ui.UIViewPager;
import org.ralnolin.ui.UIViewSwitcher;

@UEAnnotation.UEConfig(R.xml.comfig)
@UEAnnotation.UELayout(R.layout.activity_main)
public class HomeActivity extends UENavigationFragmentActivity {
	@UEAnnotation.UEID(R.id.uiSwitcher)
	private UIViewSwitcher switcher;
	@UEAnnotation.UEID(R.id.ui_viewpager)
	private UIViewPager uiViewPager;
	@UEAnnotation.UEID(R.id.adLayout)
	private LinearLayout layout;
	/**
	 * Both flags are static, so they are shared by every instance of the activity for the life of
	 * the process.
	 */
	private static Boolean isExit = false;
	private static Boolean hasTask = false;

	@Override
	protected void initializeFinish() {
		// First start: the tabs parse boNum and moNum, so each empty one gets the first choice of
		// its list in ShezhiFragment.
		Shared shared = new Shared(this);
		if (shared.read("cs", "boNum").equals("")) {
			shared.writ("cs", "boNum", "3");
		}
		if (shared.read("cs", "moNum").equals("")) {
			shared.writ("cs", "moNum", "0");
		}
		setStatusType(UINavigationView.STATUSBAR_LIGHT);
		setTitle(getString(R.string.app_name));
		switcher.setTabTextColor(getResources().getColor(R.color.sw_black));
		switcher.setTabTextSelectedColor(getResources().getColor(R.color.white));
		switcher.setTabImageSize(20);
		switcher.setTabTextSize(12);
		uiViewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
		switcher.setViewPager(uiViewPager);
		switcher.setTabBackgroundColor(getResources().getColor(R.color.action_bar_bg));
	}
	
	/**
	 * One timer runs every reset task; the task field is scheduled only while hasTask is still
	 * false.
	 */
	Timer tExit = new Timer();  
    TimerTask task = new TimerTask() {  
		@Override  
        public void run() {  
			isExit = false;  
			hasTask = true;  
        }  
    }; 

	public boolean onKeyDown(int keyCode, KeyEvent event) {             
		if (keyCode == KeyEvent.KEYCODE_BACK) {  
			if (isExit == false ) {  
				isExit = true; 
				UIToast.show(HomeActivity.this, "再次点击退出!");
	            // A TimerTask can be scheduled only once. hasTask turns true once it has run, so
	            // each later first press schedules a new one.
	            if(!hasTask){  
	            	tExit.schedule(task, 3000);  
	            }else {
	            	tExit.schedule(new TimerTask() {
						@Override
						public void run() {
							isExit = false;
						}
					}, 3000);
	            }
			}else {  
				finish();  
				System.exit(0);  
			}  
		}  
		// Returning false for every key, back included, reports none of them as consumed.
		return false;      
	}
	
	class PagerAdapter extends FragmentPagerAdapter implements
			UIViewSwitcher.SwitchProvider {
		public PagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * The three arrays share indexes: page i uses titles[i], icons[i] and selectIcons[i], and
		 * getCount takes the page count from titles.
		 */
		private final String[] titles = { "首页", "设置" };
		private final Drawable[] selectIcons = {getResources().getDrawable(R.drawable.music_down),getResources().getDrawable(R.drawable.setting_down)};
		private final Drawable[] icons = {getResources().getDrawable(R.drawable.music_up),getResources().getDrawable(R.drawable.settting_up)};

		@Override
		public Drawable getIconDrawable(int i) {
			return icons[i];
		}

		@Override
		public CharSequence getPageTitle(int i) {
			return titles[i];
		}

		@Override
		public Drawable getIconSelectedDrawable(int i) {
			return selectIcons[i];
		}

		@Override
		public Fragment getItem(int i) {
			Fragment fragment = null;
			if (i == 0) {
				fragment = new FuduFragment();
			} else if (i == 1) {
				fragment = new ShezhiFragment();
			}
			// Any index other than 0 or 1 falls back to a FuduFragment, though getCount only
			// yields indexes 0 and 1.
			return fragment == null ? new FuduFragment() : fragment;
		}

		@Override
		public int getCount() {
			return titles.length;
		}

	}
}
