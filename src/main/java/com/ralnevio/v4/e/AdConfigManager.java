/*
 * Holds the ad-network configuration for four ad kinds and two networks, and picks a network for
 * each request from hour-based weights. Config JSON enters through applyConfig, either replayed
 * from SharedStore by the private constructor or supplied by ConfigRequest. It must carry both
 * weightConfig and platformConfig, is saved, and fills weightRules and platformIds. The static
 * adTypes and platforms arrays choose the JSON key spellings from ReportConfig.platformName and
 * are indexed by position throughout. chooseSource caches one pair of weights for the last ad kind
 * and hour and draws again at random on each call.
 */
package com.ralnevio.v4.e;

import android.text.TextUtils;
import android.util.Log;

import com.ralnevio.util.PBLog;
import com.ralnevio.util.SharedStore;
import com.ralnevio.v4.c.AdSource;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigManager {
	/**
	 * These are the top-level sections; applyConfig ignores any JSON lacking either one.
	 */
	private static final String[] configKeys = { "weightConfig", "platformConfig" };

	/**
	 * Ad kind key names in a fixed positional order: banner, popup, feeds, splash. The lenovo list
	 * names the same kinds, so index 2 means feeds in both.
	 */
	private static final String[] chanceAdTypes = { "banner", "popup", "feeds", "splash" };
    private static final String[] lenovoAdTypes = { "banner", "popup", "nativefeeds", "openscreen" };
    /**
     * Network key names: index 0 always maps to AdSource.CHANCE and index 1 to AdSource.GDT.
     */
    private static final String[] chancePlatforms = { "chukong", "gdt" };
    private static final String[] lenovoPlatforms = { "lenovo", "gdt" };

	/**
	 * Maps ad kind to network to that network's weight rule, with entries kept in the order the
	 * JSON keys were read.
	 */
	private HashMap<String, Hashtable<String, ArrayList<String>>> weightRules = new HashMap<String, Hashtable<String, ArrayList<String>>>();
	/**
	 * Maps ad kind to network to the raw id strings of that section.
	 */
	private HashMap<String, Hashtable<String, Hashtable<String, String>>> platformIds = new HashMap<String, Hashtable<String, Hashtable<String, String>>>();

	/**
	 * Per-markId count taken from feeds placement entries, or 5 when the entry has none.
	 */
	private HashMap<String, Integer> adCounts = new HashMap<String, Integer>();

	private static AdConfigManager instance = new AdConfigManager();

    /**
     * These initialisers run after instance is built, so they replace whatever arrays the
     * constructor's applyConfig chose with empty ones; getInstance refills them before handing out
     * the instance.
     */
    private static String[] adTypes = new String[0];
    private static String[] platforms = new String[0];

	/**
	 * Weights cached for lastAdType and lastHour; a value of -1 in either forces a recompute.
	 */
	private int chanceWeight;
	private int gdtWeight;

	private int lastHour = -1;
	private int lastAdType = -1;
	private boolean loaded = false;

	private AdConfigManager() {
		// Restores the saved config. A saved domain that differs from the current platform name
		// discards it, and a JSON parse failure deletes it; otherwise applyConfig replays it and
		// saves it again.
		if (SharedStore.contains("setting")) {
			String setting = SharedStore.get("setting", null);
			String domain = null;
			if( SharedStore.contains("domain")){
				domain = SharedStore.get("domain", null);
			}
			if( !TextUtils.isEmpty(domain) && !ReportConfig.platformName.equals(domain)){
				SharedStore.remove("setting");
				SharedStore.remove("domain");
				setting = "";
				Log.i("ids", "shared 中数据删除成功");
			}
			if (!TextUtils.isEmpty(setting)) {
				try {
					JSONObject object = new JSONObject(setting);
					applyConfig(object);
				} catch (JSONException e) {
					e.printStackTrace();
					SharedStore.remove("setting");
					loaded = false;
				}
			}
		}else{
			Log.i("ids", "SharedData中 setting 数据为空");
		}
	}

	// rule is a flat list of alternating hour and weight entries
	private int pickWeight(int hour, ArrayList<String> rule) {
		// Returns the weight for the given hour. A two-entry rule is one constant weight.
		// Otherwise the pairs, expected in ascending hour order, are walked: an exact hour match
		// wins. Failing that, the first rule hour above the current one selects the previous
		// pair's weight, or the first weight when there is no previous pair; past the last hour,
		// the last weight is used. For [0,10,12,30,18,50], hour 15 gives 30, hour 12 gives 30 and
		// hour 20 gives 50. Non-numeric entries throw NumberFormatException.
		Log.i("splash", "rule：" + rule.toString());
		int weight = -1;
		if (rule.size() == 2) {
			weight = Integer.parseInt(rule.get(1));
			return weight;
		}
		for (int i = 0; i < rule.size(); i += 2) {
			int ruleHour = Integer.parseInt(rule.get(i));
			if (hour == ruleHour) {
				String weightStr = rule.get(i + 1);
				weight = Integer.parseInt(weightStr);
				break;
			} else if (hour < ruleHour) {
				if (rule.size() == 2) {
					weight = Integer.parseInt(rule.get(rule.size() - 1));
				} else {
					String weightStr;
					if (i != 0) {
						weightStr = rule.get(i - 1);
					} else {
						weightStr = rule.get(i + 1);
					}
					weight = Integer.parseInt(weightStr);
				}
				break;
			}
		}
		if (weight != -1) {
			return weight;
		} else {
			String weightStr = rule.get(rule.size() - 1);
			weight = Integer.parseInt(weightStr);
			return weight;
		}
	}

	private AdSource chooseSource(int adtype) {
		AdSource source = AdSource.CHANCE;
		Date curDate = new Date(System.currentTimeMillis());
		// Local hour, 0 to 23, from the deprecated Date API.
		int hour = curDate.getHours();
		if( adTypes.length <1 || platforms.length<1){
	        if (ReportConfig.platformName.equals("lenovo")) {
	            adTypes = lenovoAdTypes;
	            platforms = lenovoPlatforms;
	        } else {
	            adTypes = chanceAdTypes;
	            platforms = chancePlatforms;
	        }
		}

		// adtype indexes adTypes by position, so it must be 0 to 3.
		Hashtable<String, ArrayList<String>> adtypesRule = weightRules.get(adTypes[adtype]);
		Log.i("ids", "adtypesRule = " + adtypesRule);
		if (adtypesRule == null) {
			PBLog.e("null rules!!!!");
			return source;
		}

		// A missing GDT rule falls back to CHANCE before the chance rule is checked; a missing
		// chance rule with a GDT rule present gives GDT.
		ArrayList<String> gdtRule = adtypesRule.get(platforms[1]);
		if (gdtRule == null || gdtRule.size() < 1) {
			PBLog.e("null GDT!!!!");
			return source;
		}

		ArrayList<String> chanceRule = adtypesRule.get(platforms[0]);
		if (chanceRule == null || chanceRule.size() < 1) {
			PBLog.e("null CHANCE!!!!");
			return AdSource.GDT;
		}

		// The cache is one slot shared by all ad kinds, so alternating between kinds recomputes
		// each time.
		if (lastAdType != adtype || lastHour != hour) {
			lastAdType = adtype;
			lastHour = hour;
			chanceWeight = pickWeight(hour, chanceRule);
			gdtWeight = pickWeight(hour, gdtRule);
		}

		int random = 0;
		int sum = chanceWeight + gdtWeight;
		
		Log.i("adsource", "mCurChanceWeight = " + chanceWeight);
		Log.i("adsource", "mCurGDTWeight = " + gdtWeight);
		// Weighted draw: with chance 30 and GDT 70, nextInt(100) gives 0 to 29 for CHANCE and 30
		// to 99 for GDT. A sum of 0 or less always yields CHANCE.
		if (sum > 0) {
			Random random1 = new Random(System.currentTimeMillis());
			random = random1.nextInt(sum);
			Log.i("adsource", "random = " + random);
            if (random < chanceWeight) {
				source = AdSource.CHANCE;
			} else {
				source = AdSource.GDT;
			}
		} else {
			source = AdSource.CHANCE;
		}
		return source;
	}

	public static AdConfigManager getInstance() {
		// Fills the arrays under the class lock when they are null or empty; the instance itself
		// is created during class initialisation.
		synchronized (AdConfigManager.class) {
            if( adTypes==null || adTypes.length<1 || platforms==null || platforms.length<1) {
                if (ReportConfig.platformName.equals("lenovo")) {
                    adTypes = lenovoAdTypes;
                    platforms = lenovoPlatforms;
                } else {
                    adTypes = chanceAdTypes;
                    platforms = chancePlatforms;
                }
			}
		}
		return instance;
	}

	/**
	 * Returns the app key for an ad kind and network, or the empty string when the kind, network
	 * section or key is absent. CHANCE reads appkey under the lenovo platform and PublisherId
	 * otherwise. GDT reads appkey under lenovo and otherwise a per-kind key: appkeyB for banner,
	 * appkeyI for popup and feeds, appkeyS for splash.
	 */
	private String getAppKey(String type, AdSource source) {

		Hashtable<String, String> val;
		if (platformIds.get(type) == null) {
			return "";
		}
		val = platformIds.get(type).get(source == AdSource.GDT ? platforms[1] : platforms[0]);
		if (val == null) {
			return "";
		}
		String key = "";
		String value = "";
		switch (source) {
		case CHANCE:
			if (ReportConfig.platformName.equals("lenovo") && val.containsKey("appkey")) {
				key = "appkey";
			} else if (val.containsKey("PublisherId")) {
				key = "PublisherId";
			} else {
				return "";
			}
			break;
		case GDT:
			if (type.equals(adTypes[0])) {
				if (ReportConfig.platformName.equals("lenovo")
						&& val.containsKey("appkey")) {
					key = "appkey";
				} else if (val.containsKey("appkeyB")) {
					key = "appkeyB";
				} else {
					return "";
				}
			} else if (type.equals(adTypes[1])) {
				if (ReportConfig.platformName.equals("lenovo")
						&& val.containsKey("appkey")) {
					key = "appkey";
				} else if (val.containsKey("appkeyI")) {
					key = "appkeyI";
				} else {
					return "";
				}
			} else if (type.equals(adTypes[2])) {
				if (ReportConfig.platformName.equals("lenovo")
						&& val.containsKey("appkey")) {
					key = "appkey";
				} else if (val.containsKey("appkeyI")) {
					key = "appkeyI";
				} else {
					return "";
				}
			} else if (type.equals(adTypes[3])) {
				if (ReportConfig.platformName.equals("lenovo")
						&& val.containsKey("appkey")) {
					key = "appkey";
				} else if (val.containsKey("appkeyS")) {
					key = "appkeyS";
				} else {
					return "";
				}
			} else {
				return "";
			}
			break;
		default:
			return "";
		}
		value = val.get(key);
		return value;
	}

	/**
	 * Returns the placement id, or the empty string when anything is absent. CHANCE reads posid
	 * under lenovo and placmentId otherwise. For GDT under lenovo, the entry keyed by markId, or
	 * by "0" when markId is empty, holds JSON whose posid is returned; if that JSON fails to
	 * parse, the non-lenovo path runs. Non-lenovo GDT reads placeIdB, placeIdI or placeIdS, except
	 * for feeds, which are described below.
	 */
	private String getPlacementId(String type, AdSource source, String markId) {
		Hashtable<String, String> val;
		if (platformIds.get(type) == null) {
			return "";
		}
		val = platformIds.get(type).get(source == AdSource.GDT ? platforms[1] : platforms[0]);
		if (val == null) {
			return "";
		}
		String key = "";
		String value = "";

		switch (source) {
		case CHANCE:
			if (ReportConfig.platformName.equals("lenovo")
					&& val.containsKey("posid")) {
				key = "posid";
			} else if (val.containsKey("placmentId")) {
				key = "placmentId";
			} else {
				return "";
			}
			break;
		case GDT:
			if (type.equals(adTypes[0])) {
				if (ReportConfig.platformName.equals("lenovo")) {
					try {
						if (TextUtils.isEmpty(markId)) {
							if (val.containsKey("0")) {
								JSONObject js = new JSONObject(val.get("0"));
								value = js.getString("posid");
								return value;
							}else{
								return "";
							}
						}
						if (val.containsKey(markId)) {
							JSONObject js;
							js = new JSONObject(val.get(markId));
							value = js.getString("posid");
							return value;
						} else {
							return "";
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (val.containsKey("placeIdB")) {
					key = "placeIdB";
				} else {
					return "";
				}
			} else if (type.equals(adTypes[1])) {
				if (ReportConfig.platformName.equals("lenovo")) {
					try {
						if (TextUtils.isEmpty(markId)) {
							if (val.containsKey("0")) {
								JSONObject js = new JSONObject(val.get("0"));
								value = js.getString("posid");
								return value;
							}else{
								return "";
							}
						}
						if (val.containsKey(markId)) {
							JSONObject js;
							js = new JSONObject(val.get(markId));
							value = js.getString("posid");
							return value;
						} else {
							return "";
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (val.containsKey("placeIdI")) {
					key = "placeIdI";
				} else {
					return "";
				}
			} else if (type.equals(adTypes[2])) {
				if (ReportConfig.platformName.equals("lenovo")) {
					try {
						if (TextUtils.isEmpty(markId)) {
							if (val.containsKey("0")) {
								JSONObject js = new JSONObject(val.get("0"));
								value = js.getString("posid");
								return value;
							}else{
								return "";
							}
						}
						if (val.containsKey(markId)) {
							JSONObject js;
							js = new JSONObject(val.get(markId));
							value = js.getString("posid");
							return value;
						} else {
							return "";
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Feeds entries are JSON keyed by markId: their count goes into adCounts (default
				// 5), and posid (under lenovo) or value is returned. Under lenovo this point is
				// reached only after the first parse threw.
				if (val.containsKey(markId)) {
					try {
						JSONObject js = new JSONObject(val.get(markId));
						adCounts.put(markId, js.optInt("count", 5));
						if( ReportConfig.platformName.equals("lenovo")) {
						    value = js.getString("posid");
						}else{
                            value = js.getString("value");
                        }
						return value;
					} catch (JSONException e) {
						e.printStackTrace();
						return "";
					}
				} else {
					return "";
				}
			} else if (type.equals(adTypes[3])) {
				if (ReportConfig.platformName.equals("lenovo")) {
					try {
						if (TextUtils.isEmpty(markId)) {
							if (val.containsKey("0")) {
								JSONObject js = new JSONObject(val.get("0"));
								value = js.getString("posid");
								return value;
							}else{
								return "";
							}
						}
						if (val.containsKey(markId)) {
							JSONObject js;
							js = new JSONObject(val.get(markId));
							value = js.getString("posid");
							return value;
						} else {
							return "";
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (val.containsKey("placeIdS")) {
					key = "placeIdS";
				} else {
					return "";
				}
			} else {
				return "";
			}
			break;
		default:
			return "";
		}
		value = val.get(key);
		return value;
	}

	/**
	 * Copies one section of json into table under the section name, or does nothing when the
	 * section is missing. Weight mode flattens it to [key, value, key, value, ...], while id mode
	 * keeps a key-to-value Hashtable. getString coerces values to text, so nested objects are
	 * stored as JSON text, which getPlacementId parses again.
	 */
	private void parseSection(String section, JSONObject json, Hashtable table, boolean isWeight) throws JSONException {
		String value = null;

		if (json.has(section)) {
			JSONObject sectionJson = json.getJSONObject(section);
			Iterator<String> keys = sectionJson.keys();
			ArrayList<String> weights = null;
			Hashtable<String, String> ids = null;
			if (isWeight) {
				weights = new ArrayList<String>();
			} else {
				ids = new Hashtable<String, String>();
			}
			while (keys.hasNext()) {
				String key = keys.next();
				value = sectionJson.getString(key);
				if (isWeight) {
					weights.add(key);
					weights.add(value);
				} else {
					ids.put(key, value);
				}
			}
			if (isWeight) {
				weights.trimToSize();
				table.put(section, weights);
				Log.i("weight", "temp1 == " + weights);
			} else {
				table.put(section, ids);
			}
		}
	}

	private void parseWeightRules(JSONObject json) throws JSONException {
		Hashtable<String, ArrayList<String>> ruleTable = null;
		// Each ad kind present gets a fresh network table that replaces its old one; kinds missing
		// from this JSON keep their earlier rules.
		for (String adType : adTypes) {
		    Log.i("lenovo", "adType = " + adType);
			if (json.has(adType)) {
				JSONObject adTypeJson = json.getJSONObject(adType);
				ruleTable = new Hashtable<String, ArrayList<String>>();

				for (String platform : platforms) {
					parseSection(platform, adTypeJson, ruleTable, true);
				}
				weightRules.put(adType, ruleTable);
			}
		}
	}

	private void parsePlatformIds(JSONObject json) throws JSONException {
		Hashtable<String, Hashtable<String, String>> ruleTable = null;

		for (String adType : adTypes) {
			// The same replace-per-kind rule as in parseWeightRules applies here.
			if (json.has(adType)) {
				JSONObject typeConf = json.getJSONObject(adType);
				ruleTable = new Hashtable<String, Hashtable<String, String>>();

				for (String platform : platforms) {
					if (adType.equals("splash")) {
						Log.i("weight", "weight = " + typeConf);
					}
					parseSection(platform, typeConf, ruleTable, false);
				}
				Log.i("lenovo", "Ids = " + json.toString());
				platformIds.put(adType, ruleTable);
			}
		}
	}


    /**
     * Each public getter from here on returns the empty string or CHANCE until a config has
     * loaded, then passes the positional ad kind: 0 banner, 1 popup, 2 feeds, 3 splash.
     */
    public String getBannerAppKey(AdSource source) {
        if (!loaded)
            return "";
        return getAppKey(adTypes[0], source);
    }

    public String getBannerPlacementId(AdSource source, String markId) {
        if (!loaded)
            return "";
        return getPlacementId(adTypes[0], source, markId);
    }

	public void applyConfig(JSONObject json) throws JSONException {
        // Key names are chosen again here because the constructor can call this before the static
        // arrays are set.
        if (ReportConfig.platformName.equals("lenovo")) {
            adTypes = lenovoAdTypes;
            platforms = lenovoPlatforms;
        } else {
            adTypes = chanceAdTypes;
            platforms = chancePlatforms;
        }
		// Without both sections nothing else changes: loaded and the old tables stay as they were.
		if (json.has(configKeys[0]) && json.has(configKeys[1])) {
			Log.i("ids", "Domain 改变重新向 shared 中写入数据");
			// The JSON is saved before parsing, so JSON that then throws stays saved until the
			// next constructor run fails on it and removes it.
			SharedStore.put("setting", json.toString());
			SharedStore.put("domain", ReportConfig.platformName);
			JSONObject weightRule = json.getJSONObject(configKeys[0]);
			JSONObject ids = json.getJSONObject(configKeys[1]);

			parseWeightRules(weightRule);
			parsePlatformIds(ids);

			loaded = true;
			// The new rules' weights are picked again on the next choice.
			lastHour = -1;
		}
	}

	public AdSource getBannerSource() {
		if (!loaded)
			return AdSource.CHANCE;
		return chooseSource(0);
	}

	public String getPopupAppKey(AdSource source) {
		if (!loaded)
			return "";
        return getAppKey(adTypes[1], source);
	}

	public String getPopupPlacementId(AdSource source, String markId) {
		if (!loaded)
			return "";
        return getPlacementId(adTypes[1], source, markId);
	}

	public AdSource getPopupSource() {
		if (!loaded)
			return AdSource.CHANCE;
		return chooseSource(1);
	}

	public String getFeedsAppKey(AdSource source) {
		if (!loaded) {
			return "";
		}
        return getAppKey(adTypes[2], source);
	}

	public String getFeedsPlacementId(AdSource source, String markId) {
		if (!loaded)
			return "";
        return getPlacementId(adTypes[2], source, markId);
	}

	public AdSource getSplashSource() {
		if (!loaded)
			return AdSource.CHANCE;
		return chooseSource(3);
	}

	public String getSplashAppKey(AdSource source) {
		if (!loaded)
			return "";
        return getAppKey(adTypes[3], source);
	}

	public String getSplashPlacementId(AdSource source, String markId) {
		if (!loaded)
			return "";
        return getPlacementId(adTypes[3], source, markId);
	}
}
