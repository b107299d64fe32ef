/*
 * Shows a grid of font samples, one cell per entry in fontArray, and hands the chosen font to the
 * app whose package name is the app_call string resource. onViewCreated builds the inner adapter,
 * which draws each cell from the parallel fontArray and fontArrayName arrays and loads typefaces
 * from the app's assets. A tap reaches the same logic by two routes: the grid's item listener and
 * the click listener on each cell's inner layout. If the target app is installed, it gets a
 * plain-text SEND intent naming this package and the font file; otherwise its store page opens.
 */
package com.callabex.emoji.plugin;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class FragmentFonts extends Fragment implements
		InterstitialAdListener {
	private GridView gridView;
	VariantAdapter adapter;
	SharedPreferences preferences;
	private int size = 6;

	/**
	 * Asset file names, indexed by grid position; fontArrayName must keep the same order and at
	 * least this length, because getView reads both with one index. For example, position 4 pairs
	 * "Helvetica.ttf" with the label "Helvetica".
	 */
	private String fontArray[] = { "anna.ttf", "CaviarDreams_Bold.ttf",
			"coolvetica rg.ttf", "giorgio.ttf", "Helvetica.ttf",
			"Roboto-Regular.ttf", "UbuntuMono-R.ttf",
			"texgyreadventor-regular.otf", "blue highway rg.ttf",
			"EthBlackEthon.ttf", "Florsn01.ttf", "larabiefont rg.ttf",
			"Sansation_Regular.ttf", "Squares Bold Free.otf",
			"Typomoderno bold.ttf", };

	private String fontArrayName[] = { "Anna", "CaviarDreams", "Coolvetica",
			"Giorgio", "Helvetica", "Roboto", "Ubuntu", "Texgy Readventor",
			"Blue Highway", "EthBlackEthon", "Florsn", "Larabie", "Sansation",
			"Squares", "Typomoderno" };

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		// attachToRoot is false because the fragment system adds the returned view to the
		// container itself.
		return paramLayoutInflater.inflate(R.layout.activity_font,
				paramViewGroup, false);
	}

	@Override
	public void onViewCreated(View paramView, Bundle paramBundle) {
		super.onViewCreated(paramView, paramBundle);
		this.preferences = PreferenceManager
				.getDefaultSharedPreferences(getActivity());

		this.gridView = ((GridView) paramView.findViewById(R.id.gridView));
		this.adapter = new VariantAdapter();
		this.gridView.setAdapter(this.adapter);
		this.gridView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(
							final AdapterView<?> parent,
							final View view,
							final int position,
							final long id) {
						// Only this route records the tapped position in the outer pos field; the
						// per-cell listener below does not.
						FragmentFonts.this.pos = position;
						if (FragmentFonts.this
								.appInstalledOrNot(FragmentFonts.this.getString(R.string.app_call))) {
							Intent localIntent = FragmentFonts.this
									.getActivity()
									.getPackageManager()
									.getLaunchIntentForPackage(
											FragmentFonts.this
													.getString(R.string.app_call));
							// The target app's launch intent is reused so it points at that app's
							// launcher component, with its action switched to SEND.
							localIntent.setAction(Intent.ACTION_SEND);
							// The payload is comma-separated: this app's package name, the font
							// file for the tapped cell, then the literal "2". Position 3 gives
							// "<this package>,giorgio.ttf,2".
							localIntent.putExtra(Intent.EXTRA_TEXT,
									FragmentFonts.this.getActivity()
											.getPackageName()
											+ ","
											+ FragmentFonts.this.fontArray[position]
											+ "," + "2");
							localIntent.setType("text/plain");
							FragmentFonts.this.startActivity(localIntent);
						} else {
							String packageName = FragmentFonts.this
									.getString(R.string.app_call);
							// The market: URI needs an app that handles it; if none exists,
							// ActivityNotFoundException falls through to the web store address for
							// the same package.
							try {
								FragmentFonts.this
										.startActivity(new Intent(
												Intent.ACTION_VIEW,
												Uri.parse("market://details?id="
														+ packageName)));
								return;
							} catch (ActivityNotFoundException e) {
								FragmentFonts.this
										.startActivity(new Intent(
												Intent.ACTION_VIEW,
												Uri.parse("http://play.google.com/store/apps/details?id="
														+ packageName)));
							}
						}
					}
				});
	}

	/**
	 * Builds a one-button alert whose OK button only dismisses it.
	 */
	protected void showDialogAsInternet() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				getActivity());
		builder.setTitle("No Internet Available");
		builder.setMessage("Internet required to first time download font, if you downloaded one time then never required internet it.");
		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed, which maps
	 * to false. The returned info is discarded, so the GET_ACTIVITIES flag does not affect the
	 * result.
	 */
	private boolean appInstalledOrNot(String packageName) {
		PackageManager pm = getActivity().getPackageManager();
		boolean app_installed = false;
		try {
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	public static FragmentFonts newInstance() {
		return new FragmentFonts();
	}

	/**
	 * These interstitial callbacks do nothing in this fragment.
	 */
	@Override
	public void onAdClicked(Ad ad) {
	}

	@Override
	public void onAdLoaded(Ad ad) {
	}

	@Override
	public void onError(Ad ad, AdError adError) {
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
	}

	/**
	 * An inner class, because it reads the outer arrays and activity. Its field initializer and
	 * constructor call getActivity(), so it must be created while the fragment is attached, as
	 * onViewCreated does.
	 */
	public class VariantAdapter extends BaseAdapter {
		private LayoutInflater inflater = null;
		PackageManager packageManager = FragmentFonts.this.getActivity()
				.getPackageManager();

		public VariantAdapter() {
			this.inflater = (LayoutInflater) FragmentFonts.this.getActivity()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * The count comes from fontArray alone, so fontArrayName needs at least as many entries or
		 * getView fails at the last positions.
		 */
		public int getCount() {
			return FragmentFonts.this.fontArray.length;
		}

		/**
		 * The item and the id are both just the position.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int pos, View paramView,
				ViewGroup paramViewGroup) {
			ViewHolder localViewHolder;
			// Only a new cell is inflated and given a ViewHolder tag. A recycled cell still shows
			// the text, typeface and listener of its previous position, so every one of them is
			// set again below.
			if (paramView == null) {
				paramView = this.inflater.inflate(R.layout.font_item,
						paramViewGroup, false);
				localViewHolder = new ViewHolder();
				localViewHolder.txtName = ((TextView) paramView
						.findViewById(R.id.textView1));
				localViewHolder.txtLower = ((TextView) paramView
						.findViewById(R.id.textView2));
				localViewHolder.txtNumber = ((TextView) paramView
						.findViewById(R.id.textView3));
				localViewHolder.mainLay = ((LinearLayout) paramView
						.findViewById(R.id.mainLay));
				paramView.setTag(localViewHolder);
			} else {
				localViewHolder = (ViewHolder) paramView.getTag();
			}
			localViewHolder.txtName.setText("Glacier\nKeyboard".toUpperCase());
			localViewHolder.txtLower.setText(FragmentFonts.this.fontArrayName[pos]);
			localViewHolder.txtNumber.setText("1234567890");
			// Position 0 uses the system default typeface. Every other position loads its asset by
			// exact file name, spaces included, once for each of the three text views on every
			// bind.
			if (pos == 0) {
				localViewHolder.txtName.setTypeface(Typeface.DEFAULT);
				localViewHolder.txtLower.setTypeface(Typeface.DEFAULT);
				localViewHolder.txtNumber.setTypeface(Typeface.DEFAULT);

			} else {
				localViewHolder.txtName.setTypeface(Typeface.createFromAsset(
						FragmentFonts.this.getResources().getAssets(),
						FragmentFonts.this.fontArray[pos]));
				localViewHolder.txtLower.setTypeface(Typeface.createFromAsset(
						FragmentFonts.this.getResources().getAssets(),
						FragmentFonts.this.fontArray[pos]));
				localViewHolder.txtNumber.setTypeface(Typeface.createFromAsset(
						FragmentFonts.this.getResources().getAssets(),
						FragmentFonts.this.fontArray[pos]));
			}
			// Setting the listener on every bind replaces the one from the cell's earlier
			// position, so the captured final pos always matches the row shown.
			localViewHolder.mainLay.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (FragmentFonts.this
							.appInstalledOrNot(FragmentFonts.this.getString(R.string.app_call))) {
						Intent localIntent = FragmentFonts.this
								.getActivity()
								.getPackageManager()
								.getLaunchIntentForPackage(
										FragmentFonts.this
												.getString(R.string.app_call));
						localIntent.setAction(Intent.ACTION_SEND);
						// The payload has the same form as the grid handler's, built from the
						// captured row position.
						localIntent.putExtra(Intent.EXTRA_TEXT,
								FragmentFonts.this.getActivity()
										.getPackageName()
										+ ","
										+ FragmentFonts.this.fontArray[pos] + ","
										+ "2");
						localIntent.setType("text/plain");
						FragmentFonts.this.startActivity(localIntent);
					} else {
						String packageName = FragmentFonts.this
								.getString(R.string.app_call);
						try {
							FragmentFonts.this
									.startActivity(new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("market://details?id="
													+ packageName)));
							return;
						} catch (ActivityNotFoundException e) {
							FragmentFonts.this
									.startActivity(new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("http://play.google.com/store/apps/details?id="
													+ packageName)));
						}
					}
				}
			});
			return paramView;
		}

		/**
		 * Caches the child views looked up once per inflated cell, so rebinding skips
		 * findViewById.
		 */
		private class ViewHolder {
			ImageView image1;
			LinearLayout mainLay;
			TextView txtLower;
			TextView txtName;
			TextView txtNumber;
			ImageView imageTrue;
		}
	}

	private ProgressDialog mProgressDialog;

	/**
	 * The position last tapped through the grid's item listener.
	 */
	private int pos;

	public static int fontAdCount = 0;

}
