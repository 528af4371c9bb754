package sb.tolffr.hdck.mn.gema;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Checkappgame extends Activity implements View.OnClickListener{
	
	public String name;    
	InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().hide();
        setContentView(R.layout.checkapporgame);
        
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
	          
		    	Intent check = new Intent(Checkappgame.this, Checkifroot.class);
		    	check.putExtra("name", name);
		    	
	    		startActivity(check);
	        }
	      });
		
		
	    requestNewInterstitial();
		
		Button gamehack = (Button)findViewById(R.id.game);
		gamehack.setOnClickListener(this);
		
		Button apphack = (Button)findViewById(R.id.app);
		apphack.setOnClickListener(this);
		
		Bundle extras = getIntent().getExtras();
		name = extras.getString("name");	
    }
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.app:
			Intent next = new Intent(Checkappgame.this, Checkifroot.class);
	    	next.putExtra("name", name);
	    	
    		startActivity(next);
			break;
			
		case R.id.game:
			Intent nextGame = new Intent(Checkappgame.this, Checkifroot.class);
	    	nextGame.putExtra("name", name);
	    	
    		startActivity(nextGame);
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
