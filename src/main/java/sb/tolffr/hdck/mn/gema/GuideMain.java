package sb.tolffr.hdck.mn.gema;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class GuideMain extends Activity implements View.OnClickListener
{
	public Button next, back;
	public TextView title, text,page,start;
	public ImageView img;
	public ScrollView scroll;
	
	public int lines = 0;
	public int pageCount = 1;
	public int currentTitle = 0;
	public int currentText = 1;
	
	public int countit = 0;
	
	public List<String> db;
	
	InterstitialAd mInterstitialAd;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.guide_activity_main);
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
			    .build();
			
			mAdView.loadAd(adRequest);
			
        // Create the interstitial.
    	mInterstitialAd = new InterstitialAd(this);
    	mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_admob));
    	
  	  mInterstitialAd.setAdListener(new AdListener() {
          @Override
          public void onAdClosed() {
            requestNewInterstitial();
          }
        });
    	requestNewInterstitial();
    	
		// Each page of the guide takes two lines: a title followed by its text.
		InputStream is = this.getResources().openRawResource(R.raw.db);
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			
			
				db = new ArrayList<String>();
				String line;
				
				try
				{
					while ((line = reader.readLine()) != null)
					{
						db.add(line);
						lines++;
					}
				}
				
				finally
				{
					reader.close();
				}
			
		}
		
		catch (IOException e)
		{
			
		}
		
		finally
		{
			try
			{
				is.close();
			}
			
			catch (IOException e)
			{
				
			}
		}
		
		title = (TextView) findViewById(R.id.title);
		text = (TextView) findViewById(R.id.text);
		page = (TextView) findViewById(R.id.page);
		scroll = (ScrollView) findViewById(R.id.scrollView1);
		img = (ImageView)findViewById(R.id.imageView1);
		back = (Button)findViewById(R.id.back);
		next = (Button)findViewById(R.id.next);
		start = (TextView)findViewById(R.id.start);
		
		back.setOnClickListener(this);
		next.setOnClickListener(this);
		start.setOnClickListener(this);
		
		Drawable res = getResources().getDrawable(getResources().getIdentifier("@drawable/img1", null, getPackageName()));
		img.setImageDrawable(res);
		img.setTag("img1");
		img.setOnClickListener(this);
		
		String tit = db.get(0).replace("\\n", "\n");
		String txt = db.get(1).replace("\\n", "\n");
		
		title.setText(tit);
		text.setText(txt);
		back.setVisibility(View.GONE);
		start.setVisibility(View.GONE);
		page.setText("1");
		
		if (lines == 2)
		{
			back.setVisibility(View.GONE);
			next.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.start:
			Intent f = new Intent(GuideMain.this, Selectit.class);
	    	startActivity(f);
			break;
		case R.id.back:
			countit++;
		   if (currentText > 1)
		   {
			   String tit = db.get(currentTitle - 2).replace("\\n", "\n");
				String txt = db.get(currentText - 2).replace("\\n", "\n");
				
				title.setText(tit);
				text.setText(txt);
				
				currentTitle--;currentTitle--;
				currentText--;currentText--;

				next.setVisibility(View.VISIBLE);
				start.setVisibility(View.GONE);
				pageCount--;
				page.setText(String.valueOf(pageCount));
				
				Drawable res = getResources().getDrawable(getResources().getIdentifier("@drawable/img" + String.valueOf(pageCount), null, getPackageName()));
				img.setImageDrawable(res);
				img.setTag("img" + String.valueOf(pageCount));
		   }
		   
		   if (currentText == 1)
		   {
			   pageCount = 1;
			   page.setText(String.valueOf(pageCount));
			   
			   Drawable res = getResources().getDrawable(getResources().getIdentifier("@drawable/img" + String.valueOf(pageCount), null, getPackageName()));
				img.setImageDrawable(res);
				img.setTag("img" + String.valueOf(pageCount));
				
				back.setVisibility(View.GONE);
		   }
		   scroll.post(new Runnable() { 
		        public void run() { 
		            scroll.fullScroll(ScrollView.FOCUS_UP); 
		        } 
		    }); 
		   
		   if (mInterstitialAd.isLoaded() && (countit&1)!=0)
			{
					mInterstitialAd.show();
			}
		   
		   break;
		case R.id.next:
			countit++;if (currentText < lines - 1)
			{
				back.setVisibility(View.VISIBLE);
				
				String tit = db.get(currentTitle + 2).replace("\\n", "\n");
				String txt = db.get(currentText + 2).replace("\\n", "\n");
				
				title.setText(tit);
				text.setText(txt);
				
				currentTitle++;	currentTitle++;
				currentText++;currentText++;
			}
			if (currentText == lines - 1)
			{
				next.setVisibility(View.GONE);
				start.setVisibility(View.VISIBLE);
			}
			
			pageCount++;
			page.setText(String.valueOf(pageCount));
			
			Drawable res = getResources().getDrawable(getResources().getIdentifier("@drawable/img" + String.valueOf(pageCount), null, getPackageName()));
			res.setBounds(0, 0, res.getIntrinsicWidth(), 200);
			img.setImageDrawable(res);
			img.setTag("img" + String.valueOf(pageCount));
			
			scroll.post(new Runnable() { 
		        public void run() { 
		            scroll.fullScroll(ScrollView.FOCUS_UP); 
		        } 
		    }); 
			
			if (mInterstitialAd.isLoaded() && (countit&1)!=0)
			{
					mInterstitialAd.show();
			}
			break;
		case R.id.imageView1:
			Intent full = new Intent(GuideMain.this, GuideFull.class);
			full.putExtra("img", img.getTag().toString());
	    	startActivity(full);
	    	
	    	if (mInterstitialAd.isLoaded() && (countit&1)!=0)
	    	{
	    		mInterstitialAd.show();
	    	}
			break;
			
		default:
			break;
		}
	}
	
	private void requestNewInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mInterstitialAd.loadAd(adRequest);
	  }
	
	@Override
	public void onBackPressed()
	{
		countit++;
		   if (currentText > 1)
		   {
			   String tit = db.get(currentTitle - 2).replace("\\n", "\n");
				String txt = db.get(currentText - 2).replace("\\n", "\n");
				
				title.setText(tit);
				text.setText(txt);
				
				currentTitle--;currentTitle--;
				currentText--;currentText--;

				next.setVisibility(View.VISIBLE);
				start.setVisibility(View.GONE);
				pageCount--;
				page.setText(String.valueOf(pageCount));
				
				Drawable res = getResources().getDrawable(getResources().getIdentifier("@drawable/img" + String.valueOf(pageCount), null, getPackageName()));
				img.setImageDrawable(res);
				img.setTag("img" + String.valueOf(pageCount));
		   }
		   else
		   {
			   super.onBackPressed();
			   return;
		   }
		   
		   if (currentText == 1)
		   {
			   pageCount = 1;
			   page.setText(String.valueOf(pageCount));
			   
			   Drawable res = getResources().getDrawable(getResources().getIdentifier("@drawable/img" + String.valueOf(pageCount), null, getPackageName()));
				img.setImageDrawable(res);
				img.setTag("img" + String.valueOf(pageCount));
				
				back.setVisibility(View.GONE);
		   }
		   scroll.post(new Runnable() { 
		        public void run() { 
		            scroll.fullScroll(ScrollView.FOCUS_UP); 
		        } 
		    }); 
		   if (mInterstitialAd.isLoaded() && (countit&1)!=0)
			{
					mInterstitialAd.show();
			}
	}
}
