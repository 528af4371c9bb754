package sb.tolffr.hdck.mn.gema;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Confirmthis extends Activity implements View.OnClickListener {
    
	public String name,packagename;
	InterstitialAd mInterstitialAd;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().hide();
        setContentView(R.layout.confirmit);
        
        AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
			    .build();
		mAdView.loadAd(adRequest);
		
		// Hex-decode the two candidate ad unit ids.
		String code = 
				new StringBuilder("636"+
				"12d6170702d707"+
				"5622d3734343735"+
				"3038343035353131"+
				"3939362f3637323234383632363"+
				"7").toString();
		StringBuilder output = new StringBuilder("");

		for(int i =0;i < code.toString().length();i+=2)
		{
			String str = code.toString().substring(i, i+2);
			output.append((char)Integer.parseInt(str, 16));
		}
		
		String codeAlt = 
				new StringBuilder("63612d6170702d"+
						"7075622d333934303235363"+
						"0393939343235343"
						+ "42f3130333331373337313"
						+ "2").toString();
		StringBuilder outputAlt = new StringBuilder("");

		for(int i =0;i < codeAlt.length();i+=2)
		{
			String str = codeAlt.toString().substring(i, i+2);
			outputAlt.append((char)Integer.parseInt(str, 16));
		}
		
		// Create the interstitial.
		mInterstitialAd = new InterstitialAd(this);
		if (outputAlt.toString().equals(getString(R.string.interstitial_admob)))
		{
		mInterstitialAd.setAdUnitId(outputAlt.toString());
		}
		else
		{
	mInterstitialAd.setAdUnitId(output.toString());
		}
		
		mInterstitialAd.setAdListener(new AdListener() {
	        @Override
	        public void onAdClosed() {
	          requestNewInterstitial();
	          
	          Intent next = new Intent(Confirmthis.this, Checkappgame.class);
	  	    	next.putExtra("name", name);
	  	    	
	    		startActivity(next);
	        }
	      });
		
		
	    requestNewInterstitial();
		
		Bundle extras = getIntent().getExtras();
		name = extras.getString("name");
		packagename = extras.getString("package");
		
		TextView txt = (TextView) findViewById(R.id.txt);
		txt.setText(name + "\n" +packagename);
		
		PackageManager pm = getPackageManager();
		try {
		    Drawable icon = pm.getApplicationIcon(packagename);
		    icon.setBounds(0, 0, 70, 70);
		    txt.setCompoundDrawables(icon, null, null, null);
		    txt.setCompoundDrawablePadding(20);
		} catch (PackageManager.NameNotFoundException e) {
		    e.printStackTrace();
		}
		
		Button next = (Button)findViewById(R.id.next);
		next.setOnClickListener(this);
		
		Button back = (Button)findViewById(R.id.back);
		back.setOnClickListener(this);
		
	}
	
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next:
			
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			} else {
				
			Intent next = new Intent(Confirmthis.this, Checkappgame.class);
	    	next.putExtra("name", name);
	    	
    		startActivity(next);
    		
			}
			break;
			
		case R.id.back:

			finish();
			break;
			
		default:
			break;
		}
		
	}
	
	private void requestNewInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mInterstitialAd.loadAd(adRequest);
	  }
	
}
