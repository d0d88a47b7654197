/*
 * Sends HTTP requests through one lazily built OkHttp client and hands the parsed results back on
 * the Android main thread. The public get, post and upload overloads all end in request or
 * uploadFiles. These run the blocking call on an RxJava io scheduler and parse the Response into
 * an ApiResponse. They call the optional successCallback on that worker thread, then switch to the
 * main thread to pass the result to resultCallback.initResponse. Every request gets the shared
 * headers from newRequestBuilder, and execute2 turns transport failures into a null response.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixtatec.insureexpert.tools.AesCrypto;
import com.ixtatec.insureexpert.tools.LogUtils;
import com.ixtatec.insureexpert.tools.PreferenceUtils;
import com.ixtatec.insureexpert.tools.StringUtils;
import com.ixtatec.insureexpert.tools.ToastUtils;
import com.ixtatec.insureexpert.tools.UserManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * http请求工具类
 */
public class HttpRequestHelper
{
	/**
	 * Media type for every JSON body posted by executePostJson.
	 */
	private static MediaType jsonMediaType = MediaType.parse("application/json;charset=UTF-8");
	private static OkHttpClient client;
	/**
	 * 懒加载,防止浪费资源
	 */
	private static OkHttpClient getClient()
	{
		// Built on the first call with 10 s connect, 20 s write and 60 s read timeouts, then
		// reused by every later request.
		if (client == null)
		{
			client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).writeTimeout(20, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
		}
		return client;
	}
	/**
	 * 创建带有公共请求头的RequestBuilder
	 */
	public static Request.Builder newRequestBuilder(boolean addBase_Urls)
	{
		// Each request carries these headers: the version name prefixed with "ver", the client
		// type, the current user token and the company code read from preferences.
		Request.Builder builder = new Request.Builder();
		builder.addHeader("Content-Type", "multipart/form-data");
		String version = "ver" + UserManager.getVersionName();
		builder.addHeader("version", version);
		builder.addHeader("app_client", "android");
		String user_token = UserManager.getToken();
		// The token is read on every call, so a new login takes effect on the next request.
		builder.addHeader("user_token", user_token);
		builder.addHeader("companyCode", "" + PreferenceUtils.getInt("company_code"));
		LogUtils.debug("head info:version=" + version + "  app_client=android");
		return builder;
	}
	/*
	 * 便捷重载
	 */
	public static void getAsync(String url, Map<String, ?> params, ResponseCallback resultCallback)
	{
		// Overloads without a successCallback pass null, so only resultCallback hears the outcome.
		getAsync(url, params, null, resultCallback);
	}
	public static void getAsync(String url, Map<String, ?> params, ResponseCallback successCallback,
			ResponseCallback resultCallback)
	{
		request(GET, url, params, null, successCallback, resultCallback);
	}
	public static void postJsonAsync(String url, Map<String, ?> params, ResponseCallback resultCallback)
	{
		postJsonAsync(url, params, null, resultCallback);
	}
	public static void postJsonAsync(String url, Map<String, ?> params, ResponseCallback successCallback,
			ResponseCallback resultCallback)
	{
		request(POST_JSION, url, params, null, successCallback, resultCallback);
	}
	public static void postMultipartAsync(String url, Map<String, ?> params, ResponseCallback resultCallback)
	{
		postMultipartAsync(url, params, null, resultCallback);
	}
	public static void postMultipartAsync(String url, Map<String, ?> params, ResponseCallback successCallback,
			ResponseCallback resultCallback)
	{
		request(POST_MULTIPART, url, params, null, successCallback, resultCallback);
	}
	// ================================================================
	private static final int POST_MULTIPART = 1;
	/**
	 * These codes choose the executor in the switch inside request.
	 */
	private static final int POST_JSION = 2;
	private static final int GET = 0;
	/**
	 * extraHeaders is null for every caller here, since getAsync, postJsonAsync and
	 * postMultipartAsync each pass null.
	 */
	private static void request(final int type, final String url,
			final Map<String, ?> params, final Map<String, ?> extraHeaders,
			final ResponseCallback successCallback, final ResponseCallback resultCallback)
	{
		// With network state -1, a toast is shown and neither callback is ever invoked.
		int code = StringUtils.getNetworkState();
		if (code == -1)
		{
			ToastUtils.show("您好像没连接上网络");
			return;
		}
		// just("") emits one dummy item. The first observeOn moves the blocking map step onto an
		// io thread, and the second moves delivery back to the main thread.
		Observable.just("").observeOn(Schedulers.io()).map(new Func1<String, ApiResponse>()
		{
			@Override
			public ApiResponse call(String t)
			{
				ApiResponse apiResp = new ApiResponse();
				try
				{
					Response resp = null;
					switch (type)
					{
						case GET:
							resp = executeGet(params, url);
							break;
						case POST_MULTIPART:
							resp = executeMultipartPost(params, extraHeaders, url);
							break;
						case POST_JSION:
							resp = executePostJson(params, url);
							break;
					}
					// A null response (empty URL or a transport failure in execute2) reaches
					// resultCallback as a fresh ApiResponse with nothing parsed or set.
					if (resp != null)
					{
						// The body is closed only after parse has used the response.
						apiResp.parse(resp, url);
						boolean successed = resp.isSuccessful();
						resp.body().close();
						// successCallback runs on the io thread, before resultCallback, and only
						// for an HTTP 2xx status.
						if (successed && successCallback != null)
						{
							successCallback.onResponse(apiResp);
						}
					}
				}
				catch (Exception e)
				{
					// Exceptions from the executors or from parse are stored in the ApiResponse
					// instead of propagating, so the subscriber, which has no error handler, still
					// receives a value.
					apiResp.setError(e);
				}
				return apiResp;
			}
		}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ApiResponse>()
		{
			@Override
			public void call(ApiResponse t)
			{
				deliver(t);
			}
			public void deliver(ApiResponse t)
			{
				if (resultCallback != null)
				{
					resultCallback.initResponse(t);
				}
			}
		});
	}
	/**
	 * get请求发送
	 * 
	 * @param params
	 * @param url
	 * @return
	 */
	private static Response executeGet(Map<String, ?> params, String url)
	{
		// An empty URL sends nothing and returns null.
		if (TextUtils.isEmpty(url))
		{
			return null;
		}
		Request request = null;
		String getUrl = url;
		StringBuffer getUrlBuf = new StringBuffer(url);
		if (params != null)
		{
			// "?" is appended only before the first pair, so a null or empty map leaves the URL
			// unchanged.
			boolean firstAdd = true;
			for (Map.Entry<String, ?> entry : params.entrySet())
			{
				if (firstAdd)
				{
					firstAdd = false;
					getUrlBuf.append("?");
				}
				String key = entry.getKey().toString();
				Object value = entry.getValue();
				// Keys and values are URL encoded; e.g. {a=1, b=2} gives
				// url?a=1&b=2 once the trailing "&" is dropped.
				getUrlBuf.append(Uri.encode(key)).append("=").append(Uri.encode(String.valueOf(value))).append("&");
			}
			// An empty map adds no "&", so the buffer is used as is.
			if (getUrlBuf.toString().endsWith("&"))
			{
				getUrl = getUrlBuf.substring(0, getUrlBuf.length() - 1);
			}
			else
			{
				getUrl = getUrlBuf.toString();
			}
		}
		LogUtils.debug("requestByGet:" + getUrl);
		request = newRequestBuilder(true).url(getUrl).build();
		return execute2(getClient(), request);
	}
	/**
	 * 发送json请求
	 * 
	 * @param params
	 * @param url
	 * @return
	 * @throws IOException
	 */
	private static Response executePostJson(Map<String, ?> params, String url) throws IOException
	{
		OkHttpClient mClient = getClient();
		Request request = null;
		// The whole params map is serialized as a single JSON object body.
		String postBody = JSON.toJSONString(params);
		LogUtils.debug("requestByPostJson:" + url);
		LogUtils.debug("requestByPostJson:" + postBody);
		RequestBody body = RequestBody.create(jsonMediaType, postBody);
		request = newRequestBuilder(true).url(url).post(body).build();
		return execute2(mClient, request);
	}
	/**
	 * 文件上传
	 * 
	 * @param params
	 *            参数 文件为File类型
	 * @param extraHeaders
	 * @param url
	 */
	private static Response executeMultipartPost(Map<String, ?> params, Map<String, ?> extraHeaders, String url)
	{
		OkHttpClient mClient = getClient();
		Request request = null;
		// 特殊接口加密，其他都不加密
		MultipartBody.Builder multiBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
		LogUtils.debug("requestByPost:" + url);
		// If the URL contains any of these paths, the whole map is serialized to JSON, encrypted
		// with AesCrypto and sent as one "data" form field. Any other URL sends each entry as its
		// own part.
		if (url.contains("dzj-app/user/user_login") || url.contains("dzj-app/recharge/depositPay")
				|| url.contains("dzj-app/coach/pay") || url.contains("dzj-app/user/register")
				|| url.contains("dzj-app/user/set/password") || url.contains("dzj-app/liveGift/sendLiveGift")
				|| url.contains("dzj-app/shoporder/orderPay"))
		{
			String postBodyJson = JSON.toJSONString(params);
			String content = AesCrypto.getInstance().encrypt(postBodyJson);
			multiBuilder.addFormDataPart("data", content);
			LogUtils.debug("requestByPostKeyValue:data=" + content);
		}
		else
		{
			// A null or empty map falls back to a JSON post. An IOException there is logged and
			// yields null.
			if (params != null && params.size() > 0)
			{
				// 添加参数
				for (Map.Entry<String, ?> entry : params.entrySet())
				{
					String key = entry.getKey().toString();
					Object value = entry.getValue();
					// A File value becomes a file part named after the file, with type
					// application/octet-stream.
					if (value instanceof File)
					{
						if (value == null)
						{
							multiBuilder.addFormDataPart(key, "");
							LogUtils.debug("requestByPost:" + key + "=");
						}
						else
						{
							File file = (File) value;
							RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
							multiBuilder.addFormDataPart(key, file.getName(), fileBody);
							LogUtils.debug("requestByPost:" + key + "=" + file.getAbsolutePath());
						}
					}
					else if (value instanceof File[])
					{
						// From an array, only entries that exist and are regular files become
						// parts under the same key. Skipped entries are still logged.
						File[] files = (File[]) value;
						for (int i = 0; i < files.length; i++)
						{
							File file = files[i];
							if (file.isFile() && file.exists())
							{
								RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"),
										file);
								multiBuilder.addFormDataPart(key, file.getName(), fileBody);
							}
							LogUtils.debug("requestByPost:" + key + "=" + file.getAbsolutePath());
						}
					}
					else
					{
						// A null value is sent as an empty string field.
						if (value == null)
						{
							multiBuilder.addFormDataPart(key, "");
						}
						else
						{
							String strVal = value.toString();
							multiBuilder.addFormDataPart(key, strVal);
							LogUtils.debug("requestByPost:" + key + "=" + strVal);
						}
					}
				}
			}
			else
			{
				try
				{
					// 如果没有参数默认使用json请求
					return executePostJson(params, url);
				}
				catch (IOException e)
				{
					LogUtils.printThrowable(e);
				}
				return null;
			}
		}
		// ------------------------------------------------------
		Request.Builder builder = newRequestBuilder(true);
		if (extraHeaders != null && extraHeaders.size() > 0)
		{
			// 增加头部信息
			for (Map.Entry<String, ?> headEntry : params.entrySet())
			{
				String key = headEntry.getKey().toString();
				String strVal = headEntry.getValue().toString();
				builder.addHeader(key, strVal);
			}
		}
		// The form built above is posted with the common headers through execute2.
		return execute2(mClient, builder.url(url).post(multiBuilder.build()).build());
	}
	private static Response execute2(OkHttpClient client, Request request)
	{
		// Returns null when the client or request is null, or when execute throws. Callers treat
		// null as no response.
		Response response = null;
		if (client != null && request != null)
		{
			try
			{
				response = client.newCall(request).execute();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return response;
	}
	/**
	 * 多文件上传
	 * 
	 * @param url
	 *            上传地址
	 * @param fileMap
	 *            文件键值对
	 * @param bucketName
	 *            桶名
	 * @param resultCallback
	 *            结果回调
	 */
	public static void uploadFiles(final String url, final Map<String, String> fileMap, final String bucketName,
			ResponseCallback resultCallback)
	{
		uploadFiles(url, fileMap, bucketName, null, resultCallback);
	}
	/**
	 * 多文件上传
	 * 
	 * @param url
	 *            上传地址
	 * @param fileMap
	 *            文件键值对
	 * @param bucketName
	 *            桶名
	 * @param successCallback
	 *            请求成功回调
	 * @param resultCallback
	 *            结果回调
	 */
	public static void uploadFiles(final String url, final Map<String, String> fileMap, final String bucketName,
			final ResponseCallback successCallback, final ResponseCallback resultCallback)
	{
		// Uploads each file in fileMap one after another as a multipart post carrying "file" and
		// "bucketName". The data returned for each file is collected under its key in one JSON
		// object.
		Observable.just("").observeOn(Schedulers.io()).map(new Func1<String, ApiResponse>()
		{
			@Override
			public ApiResponse call(String t)
			{
				ApiResponse apiResp = new ApiResponse();
				JSONObject json = new JSONObject();
				try
				{
					ApiResponse uploadResponse = null;
					if (fileMap != null)
					{
						for (Map.Entry<String, String> entry : fileMap.entrySet())
						{
							String key = entry.getKey().toString();
							String value = entry.getValue().toString();
							uploadResponse = new ApiResponse();
							// 参数 file为File类型
							Map params = new HashMap<>();
							// The map value is a file path, wrapped in a File so
							// executeMultipartPost sends it as a file part.
							params.put("file", new File(value));
							params.put("bucketName", bucketName);
							Response response = executeMultipartPost(params, null, url);
							uploadResponse.parse(response, url);
							response.body().close();
							if (uploadResponse.isSuccess())
							{
								// For example, keys "front" and "back" produce
								// {"front":<data>,"back":<data>} in the final result.
								json.put(key, uploadResponse.getData());
							}
							else
							{
								// The first failed upload is returned as the result. Later files
								// are not sent, and successCallback is not called.
								return uploadResponse;
							}
						}
					}
					// A null fileMap still yields success with the data "{}".
					apiResp.setSuccess(true);
					apiResp.setData(json.toString());
					if (apiResp.isSuccess() && successCallback != null)
					{
						successCallback.onResponse(apiResp);
					}
				}
				catch (Exception e)
				{
					apiResp.setError(e);
				}
				return apiResp;
			}
		}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ApiResponse>()
		{
			@Override
			public void call(ApiResponse t)
			{
				deliver(t);
			}
			public void deliver(ApiResponse t)
			{
				if (resultCallback != null)
				{
					resultCallback.initResponse(t);
				}
			}
		});
	}
	// 同步执行GET请求
	public static Response getSync(String url)
	{
		// Blocks the caller's thread and omits the common headers. Returns null on a transport
		// failure.
		return execute2(getClient(), new Request.Builder().url(url).build());
	}
}
