/*
 * Lists the installed non-system apps, except this one, as tappable rows showing each app's icon,
 * label and package name. Tapping a row sends that label and package name to Confirmthis. onCreate
 * builds the rows from the flat array that installedApps returns, and RowClickListener recovers
 * the pair by splitting the row's text. A banner ad loads on creation and an interstitial is
 * preloaded. When the interstitial closes, its handler opens Confirmthis with the name and
 * packagename fields.
 */
package sb.tolffr.hdck.mn.gema;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class Selectit extends Activity{
	InterstitialAd mInterstitialAd;
	/**
	 * Set only by RowClickListener and read by the interstitial's close handler, so it stays null
	 * until a row is tapped.
	 */
	public String name;
	public String packagename;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().hide();
		setContentView(R.layout.selectit);
		
		AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
        // Each pair of hex digits becomes one character of an ad unit id, so both loops need an
        // even-length string.
        String code = "63612d6170702d7075622d373434373530383430353531313939362f36373232343836323637";
        StringBuilder output = new StringBuilder("");
        for (int i = 0; i < code.toString().length(); i += 2) {
            String str = code.toString().substring(i, i + 2);
            output.append((char) Integer.parseInt(str, 16));
        }
        
        String codeAlt = "63612d6170702d7075622d333934303235363039393934323534342f31303333313733373132";
        StringBuilder outputAlt = new StringBuilder("");
        for (int i = 0; i < codeAlt.length(); i += 2) {
            String str = codeAlt.toString().substring(i, i + 2);
            outputAlt.append((char) Integer.parseInt(str, 16));
        }
        
        //interstitial ad
  		mInterstitialAd = new InterstitialAd(this);
  		
  		//set the interstitial ad unit id
  		if(outputAlt.toString().equals(getString(R.string.interstitial_admob))){
  			// Used only when the interstitial_admob resource holds exactly this id; any other
  			// value falls back to the first decoded id.
  			mInterstitialAd.setAdUnitId(outputAlt.toString());
		}else {
			mInterstitialAd.setAdUnitId(output.toString());
		}

  		mInterstitialAd.setAdListener(new AdListener() {
  			@Override
            public void onAdClosed() {
                // Loads the next ad first, so one is ready the next time it is shown.
                requestNewInterstitial();
        		Intent confirm=new Intent(Selectit.this,Confirmthis.class);
        		confirm.putExtra("name", name);
        		confirm.putExtra("package", packagename);
    			startActivity(confirm);
            }
			
        });
  		requestNewInterstitial();
		
		final String[] apps = installedApps();

		final LinearLayout linear = (LinearLayout) findViewById(R.id.linear);
		// Removes any existing rows, so the list is not duplicated when onCreate runs again.
		if (linear.getChildCount() > 0) {
			linear.removeAllViews();
		}
		int i = 0;
		
		// apps holds pairs of (label, package name)
		while (i < apps.length) {
			// Moves i to the package entry at an odd index, with the label at i - 1; the increment
			// at the bottom then moves to the next label, so indices 0 and 1 form the first row,
			// then 2 and 3.
			i++;
			if (!apps[i].equals(getApplicationContext().getPackageName())) {
				final TextView newTV = new TextView(this);
				// Turns newlines in a label into spaces, so the click handler's split on newline
				// gives exactly the label and the package.
				if (apps[i - 1].contains("\n"))
					apps[i - 1] = apps[i - 1].replace("\n", " ");
				newTV.setText(apps[i - 1] + "\n" + apps[i]);
				newTV.setTextColor(Color.BLACK);
				newTV.setPadding(5, 5, 5, 10);
				Drawable image = null;
				try {
					// If the icon lookup throws, the row is never added.
					image = getPackageManager().getApplicationIcon(apps[i]);
					// setCompoundDrawables draws nothing without bounds, so the icon is given a 70
					// by 70 pixel box.
					image.setBounds(0, 0, 70, 70);
					newTV.setCompoundDrawables(image, null, null, null);
					newTV.setCompoundDrawablePadding(20);
					newTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
					linear.addView(newTV);
					newTV.setOnClickListener(new RowClickListener());
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
			i++;
		}
	}

	public String[] installedApps() {
		List<PackageInfo> packList = getPackageManager()
				.getInstalledPackages(0);
		// Sized for two entries per package; system apps leave trailing nulls, which the loop
		// below drops.
		String[] arr = new String[packList.size() * 2];
		int i = 0;
		for (int i2 = 0; i2 < packList.size(); i2++) {
			PackageInfo packInfo = packList.get(i2);
			// Keeps only apps without FLAG_SYSTEM.
			if ((packInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				String appName = packInfo.applicationInfo
						.loadLabel(getPackageManager()).toString();
				String appPackage = packInfo.packageName;
				arr[i] = appName;
				i++;
				arr[i] = appPackage;
				i++;
			}
		}
		ArrayList<String> list = new ArrayList<String>();
		for (String s : arr) {
			if (s != null) {
				list.add(s);
			}
		}

		arr = list.toArray(new String[list.size()]);

		return arr;
	}
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}
	
	public class RowClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			TextView tv = (TextView) view;
			// results[0] is the label and results[1] the package name, in the order onCreate wrote
			// them.
			String[] results = String.valueOf(tv.getText()).split("\n");
			name = results[0];
			packagename = results[1];
        	Intent confirm=new Intent(Selectit.this,Confirmthis.class);
        	confirm.putExtra("name", name);
        	confirm.putExtra("package", packagename);
    		startActivity(confirm);
		}
	}
}
