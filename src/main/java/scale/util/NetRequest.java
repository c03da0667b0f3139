/*
 * Posts parameter maps to a configurable server and returns the response body as text. initSdk and
 * registerDevice each build a map and a URL from the base setting. post turns the map into JSON,
 * passes it through EncryptUtils.d, writes the result, then reads the whole reply. baseUrl is
 * fixed once, when the class loads.
 */
package scale.util;

import com.kitnew.ble.utils.EncryptUtils;

import ble.util.BleLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 服务端请求工具类
 */
public class NetRequest {
	private static String baseUrl;
	static {
	    // The vendor's registration server is a setting (SCALE_SDK_SERVER, system property or
	    // environment variable) pointing at this machine, given without a trailing slash: paths
	    // passed to buildUrl begin with "/".
	    String env = System.getenv("SCALE_SDK_SERVER");
	    // A system property takes priority over the environment variable, which in turn takes
	    // priority over the built-in local default.
	    baseUrl = System.getProperty("SCALE_SDK_SERVER", env != null ? env : "http://127.0.0.1:8089");
    }



	public static String initSdk(String appId) throws IOException {
		String url = buildUrl("/open_api/sdk/init");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("business_app_id",  appId);
		params.put("current_sdk_version", "0.1.0");
		BleLog.trace("QNNetUtils", "请求参数:", appId + ";" + "0.1.0");
		return post(url, params);
	}

	public static String registerDevice(String appId, String mac, String internalModel) throws IOException {
		String url = buildUrl("/open_api/sdk/register_device");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("appid",  appId);
		params.put("mac", mac);
		params.put("internal_model", internalModel);

		BleLog.trace("QNNetUtils", "请求参数:", appId + ";" + mac + ";" + internalModel);

		return post(url, params);
	}

	public static String post(String url, Map<String, Object> m) throws IOException{
		try {
			URL realUrl = new URL(url);
			// 打开和URL之间的连接
			HttpURLConnection conn = (HttpURLConnection) realUrl.openConnection();
			// Output must be enabled before getOutputStream. The body is fully written before
			// getInputStream, which waits for the reply and throws IOException for an error
			// status.
			conn.setDoOutput(true);
			conn.setDoInput(true);
			//设置超时间为30秒
			conn.setConnectTimeout(30 * 1000);
			//设置读数据的超时时间为10秒
			conn.setReadTimeout(10 * 1000);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-type", "text/plain");
			OutputStream out = conn.getOutputStream();
			String data = encryptParams(m);
			BleLog.debug("QNNetUtils", "请求参数加密:", data);
			out.write(data.getBytes("UTF-8"));
			out.flush();
			out.close();
			InputStream in = conn.getInputStream();
			byte[] buffer = readAllBytes(in);
            return new String(buffer, "UTF-8");
		} catch(Exception e){
			// Failures are printed and then rethrown, so callers still receive them.
			e.printStackTrace();
			throw e;
        }
	}

    /**
     * 加密请求数据
     *
     * @param params 请求参数
     * @return 加密后的字符串
     */
    static String encryptParams(Map<String, Object> params) {
        final JSONObject json = new JSONObject();

        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Entries with null values are dropped, and every other value is stored as its
            // toString, so numbers reach the server as strings.
            if (entry.getValue() != null) {
                try {
                    json.put(entry.getKey(), entry.getValue().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return EncryptUtils.d(json.toString());

    }

	static byte[] readAllBytes(InputStream inputStream) throws IOException {
		final int bufLen = 1024;
		byte[] buf = new byte[bufLen];
		int readLen = 0;
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// Copies in 1 KB chunks until end of stream; the input stream is closed here as well.
		while ((readLen = inputStream.read(buf, 0, bufLen)) != -1){
            outputStream.write(buf, 0, readLen);
        }
		byte[] data = outputStream.toByteArray();
		outputStream.close();
		inputStream.close();
		return data;
	}

	private static String buildUrl(String path){
        return baseUrl + path;
    }
}
