/*
 * Builds request URLs for a backend and sends GET, POST, PUT and DELETE calls, returning the reply
 * as a string or a parsed JSONObject. A server path plus an optional query is appended either to
 * baseUrl, to a fixed alternate host chosen by a useLive flag, or the caller passes a full URL.
 * Requests go through HttpURLConnection or a new Apache DefaultHttpClient per call, and most reply
 * bodies pass through readStream and are logged at debug or info level. Most methods wrap failures
 * in a new Exception, while postForm and postJson print them and return null. The photo helpers
 * only compose image URLs from the photos_server resource and do no network work.
 */
package com.tordeno.core.tasks;

import android.util.Base64;

import com.tordeno.Applic;
import com.tordeno.StringResourceIds;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import lombok.SneakyThrows;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public final class ServerApi {
	
	/**
	 * Resolved once when the class is first loaded, so the application instance must be available
	 * by then, and later changes to the resource are not seen.
	 */
	public static final String baseUrl = Applic.getInstance().getString(StringResourceIds.tordeno_server);
	
	public static String statusLabel = "Status";
	public static String okLabel = "OK";
	public static int successCode = 1;
	public static int failureCode = 0;
	public static String statusKey = "status";
	public static String dataKey = "data";
	public static String errorKey = "error";
	
	/**
	 * Delegates to getResourcePhotoUrl, so this overload yields a resourcephotos path with its
	 * default suffix, while the two overloads below build cityphotos paths.
	 */
	public static String getCityPhotoUrl(int cityId, int photoId) {
		return getResourcePhotoUrl(cityId, photoId, "650_475");
	}
	
	public static String getCityPhotoUrl(int cityId, int photoId, String sufix) {
		// Example: cityId 12, photoId 7, sufix "s" gives
		// <photos_server>/media/mobile/cityphotos/12/thumbnails/s/photo_7.jpeg.
		return Applic.getInstance().getString(com.tordeno.R.string.photos_server) + "/media/mobile/cityphotos/" + cityId + "/thumbnails/" + sufix + "/photo_"+ photoId + ".jpeg";
	}
	
	public static String getCityPhotoUrl(int cityId, int photoId, boolean large) {
		// The flag only picks which of two fixed suffix strings goes into the same path layout as
		// the overload above.
		String sizePart = large ? "650_475" : "256_256";
		return Applic.getInstance().getString(com.tordeno.R.string.photos_server) + "/media/mobile/cityphotos/" + cityId + "/thumbnails/" + sizePart + "/photo_"+ photoId + ".jpeg";
	}
	
	/**
	 * Decodes the stream as UTF-8 with an 8192-char buffer. readLine drops line terminators, so a
	 * reply "a\nb" comes back as "ab", and an empty stream gives "".
	 */
	private static String readStream(InputStream is) {
	    String line;
	    StringBuilder total = new StringBuilder("");
	    String jsonCode = null;
	    // Wrap a BufferedReader around the InputStream
	    BufferedReader rd = null;
	    try {
	        rd = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8192);

	        // Read response until the end
	        while ((line = rd.readLine()) != null) { 
	        	total.append(line); 
	        }
	        
	        // Return full string
	        jsonCode = total.toString();
	        
	    } catch (IOException ex) {
	        // On a read error jsonCode stays null, so callers receive null rather than an
	        // exception.
	        ex.printStackTrace();
	    } finally {
	    	// Closing the reader also closes the wrapped stream, which releases it on both the
	    	// success and the error path.
	    	if (rd != null) {
	    		try {
					rd.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
	    	}
	    }
	    return jsonCode;
	}
	
	/**
	 * Opens the URL with openStream, reads the whole body through readStream, logs it at debug
	 * level and returns it. The result may be null if reading failed, and any other failure is
	 * rethrown wrapped in a new Exception.
	 */
	public static String fetchText(String url) throws Exception {
    	try {
    		InputStream is = ServerApi.openStream(url);
    		
    		String jsonCode = ServerApi.readStream(is);
    		TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, jsonCode);
            // Return data
    		return jsonCode;
		} catch (Exception e) {
			throw new Exception(e);
		}
	}

	public static String getFacebookPictureUrl(String uid, int size){
		// Only the width comes from size, while the height stays fixed. Example: uid "abc", size
		// 100 appends "abc/picture/?redirect=1&height=200&type=normal&width=100".
		return Applic.getInstance().getString(StringResourceIds.facebook_graph_url)+uid+"/picture/?redirect=1&height=200&type=normal&width="+size;
	}
	
	/**
     * Posts form data over HTTPS to a protected url needing basic authorization (login, password)
     * @param url
     * @param method
     * @param nameValuePairs
     * @param login
     * @param password
     * @return response content
     * @throws Exception
     */
	public static String postWithBasicAuth(String url, String method, List<NameValuePair> nameValuePairs, String login, String password) throws Exception {
		StringBuilder URLString = new StringBuilder("");
		URLString.append(url).append(method);

		return postFormHttps(URLString.toString(), nameValuePairs, login, password);
	}
	
	/**
	 * Sends a string body to a Json url using PUT
	 * Does:
	 * - Server response code check
	 * - Server error output logging
	 * 
	 * @param method
	 * @param body
	 * @param useLive
	 * @return string content
	 * @throws Exception
	 */
	public static String sendBody(String method, String body, boolean useLive) throws Exception {
		// Passes isPut as true, so this path only issues PUT requests.
		String res = sendRequest(method, body, useLive, true);
		return res;
	}
	
	/**
	 * Sends a string body to a Json url using POST or PUT
	 * Does:
	 * - Server response code check
	 * - Server error output logging
	 * 
	 * @param method
	 * @param body
	 * @param useLive
	 * @param isPut
	 * @return string content
	 * @throws Exception
	 */
	public static String sendRequest(String method, String body, boolean useLive, boolean isPut) throws Exception {
    	HttpURLConnection httpConn = null;
    	String jsonCode = null;
    	
    	try {
			StringBuilder URLString = new StringBuilder("");
			// useLive selects the fixed alternate host, otherwise baseUrl is used, and method is
			// appended unchanged.
			if (useLive) {
				URLString.append("http://alfa.example").append(method);
			}
			else {
				URLString.append(baseUrl).append(method);
			}
			
			URL url = new URL(URLString.toString());
			
			httpConn = (HttpURLConnection)url.openConnection();
	        httpConn.setRequestProperty("connection", "close");
	        // The read timeout is 2,200,000 ms, about 36.7 minutes, and the connect timeout is 120
	        // s.
	        httpConn.setReadTimeout(2200000);
	        httpConn.setConnectTimeout(120000);
	        // Request Post method
	        httpConn.setRequestMethod("POST");
	        // The method is first set to POST and then replaced by PUT when isPut is true.
	        if(isPut){
	        	httpConn.setRequestMethod("PUT");
	        }
	        httpConn.setDoInput(true);
	        httpConn.setDoOutput(true);
	        httpConn.setUseCaches(false);
	        // JSON request body
	        httpConn.setRequestProperty("Content-Type", "application/json;application/x-www-form-urlencoded;charset=utf-8");
	        httpConn.connect();
			
			// Send data
	        OutputStreamWriter wr = new OutputStreamWriter(httpConn.getOutputStream(), "utf-8");
	        wr.write(body);
	        wr.flush();
	        wr.close();
	        
	        // Check server responsecode
	        int code = httpConn.getResponseCode();
	        // A 500 is only logged. Any other positive non-200 code, including other 2xx codes, is
	        // logged and its error stream is read for the log.
	        if(code == HttpURLConnection.HTTP_INTERNAL_ERROR)
	        	TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, "Code " + HttpURLConnection.HTTP_INTERNAL_ERROR + " - Internal Server error");
	        else if (code != HttpURLConnection.HTTP_OK && code > 0) {
	        	TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, "Code " + httpConn.getResponseCode() + " - Server error");
	        	// Get the server errorStream
	        	InputStream es = httpConn.getErrorStream();
	        	if (es != null) {
	        		String errorJsonCode = ServerApi.readStream(es);
	                TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, "Stream Error" + String.valueOf(errorJsonCode));
	            }
	        }
        
	        // For 4xx and 5xx codes HttpURLConnection throws an IOException here, so those replies
	        // end in the wrapped Exception below rather than a return value.
	        InputStream is = httpConn.getInputStream();
			jsonCode = ServerApi.readStream(is);
	        // Return data
	        return jsonCode;
			
		} catch (Exception e) {
			throw new Exception(e);
		} finally {
			if (httpConn != null) {
				// Disconnect runs after the body has been read or after a failure, so the
				// connection is not reused.
				httpConn.disconnect();
			}
		}
	}

	/**
	 * Loads data from a Json url
	 * 
	 * @param method
	 * @param query
	 * @param isPost
	 * @param useLiveServer
	 * @param isUrl
	 * @return string content
	 * @throws Exception
	 */
	public static String fetchRequest(String method, String query, boolean isPost, boolean useLiveServer, boolean isUrl) throws Exception {
    	try {
    		// Delegates URL building to the five-argument openStream, then reads and logs the body
    		// in the same way as fetchText.
    		InputStream is = ServerApi.openStream(method, query, isPost, useLiveServer, isUrl);
    		String jsonCode = ServerApi.readStream(is);
    		TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, jsonCode);
            // Return data
    		return jsonCode;
		} catch (Exception e) {
			throw new Exception(e);
		}
	}
	
	/**
	 * Post info to other server
	 * @param url
	 * @param nameValuePairs
	 * @return response content or null if error
	 */
	private static String postForm(String url, List<NameValuePair> nameValuePairs) {
		
		String logString = null;
		
        // Create a new HttpClient and Post Header
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url.toString());

        try {

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            httppost.addHeader("Content-type", "charset=utf-8");

            // Execute HTTP Post Request
            HttpResponse response = httpclient.execute(httppost);
            InputStream is = response.getEntity().getContent();
            logString = readStream(is);
            
            TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, logString);
            
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        return logString;
	}
	

	/**
	 * POSTs an encodeForm body with a Basic Authorization header and returns the reply read by
	 * readStream. Any failure is rethrown wrapped.
	 */
	private static String postFormHttps(String url, List<NameValuePair> nameValuePairs, String login, String password) throws Exception {
		String logString = null;
		try {
			URL u = new URL(url);
		HttpURLConnection con = (HttpURLConnection) u.openConnection();
		
		// Get SSL context
		SSLContext ctx = SSLContext.getInstance("TLS");
		// Null key and trust managers make the TLS context use the platform defaults, and the
		// factory is applied only when the URL yields an HTTPS connection.
		ctx.init(null,null,new SecureRandom());
		// Default socket factory of the TLS context
		SSLSocketFactory sockFactory = ctx.getSocketFactory();
		// Set socket factory
		if (con instanceof HttpsURLConnection) ((HttpsURLConnection) con).setSSLSocketFactory(sockFactory);
		// The header value is Base64 of "login:password" in the platform default charset, and
		// NO_WRAP keeps line breaks out of the header value.
		con.setRequestProperty("Authorization", "Basic " + Base64.encodeToString((login+":"+password).getBytes(), Base64.NO_WRAP));
	
        con.setReadTimeout(120000);
        con.setConnectTimeout(120000);
        con.setRequestMethod("POST");
        con.setDoInput(true);
        con.setDoOutput(true);
        
        // Getting the output stream opens the connection, so the later connect call has no further
        // effect.
        OutputStream os = con.getOutputStream();
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
        writer.write(encodeForm(nameValuePairs));
        writer.flush();
        writer.close();
        os.close();
        
        con.connect();

		InputStream is = con.getInputStream();
        logString = readStream(is);
        TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, logString);
        
        } catch(Exception e) {
        	throw new Exception(e);
        }
        
        return logString;
	}

	/**
	 * Post info to tordeno server
	 * @param method
	 * @param nameValuePairs
	 * @param useLiveServer
	 * @return response content or null if error
	 */
	public static String postFormToServer(String method, List<NameValuePair> nameValuePairs, boolean useLiveServer) {
		// Chooses the host as sendRequest does and returns postForm's result, which is null on IO
		// or protocol errors.
		StringBuilder URLString = new StringBuilder("");
		if (useLiveServer) {
			URLString.append("http://alfa.example").append(method);
		}
		else {
			URLString.append(baseUrl).append(method);
		}
		
		return postForm(URLString.toString(), nameValuePairs);
	}


	public static String deleteRequest(String method, boolean useLiveServer, String queryString) throws Exception {
	    	HttpURLConnection connection = null;
	        String responsestring = null;
	    	try {
				StringBuilder URLString = new StringBuilder("");
				if (useLiveServer) {
					URLString.append("http://alfa.example").append(method);
				}
				else {
					URLString.append(baseUrl).append(method);
				}
				// The "?" is added even when queryString is empty, and a null queryString is
				// appended as the text null. Example: "/items" and "id=5" give baseUrl/items?id=5.
				URLString.append("?").append(queryString);
				
				URL url = new URL(URLString.toString());
	            connection = (HttpURLConnection) url.openConnection();

	            // Delete connection hasnt got any output
	            connection.setDoOutput(false);

	            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
	            connection.setRequestMethod("DELETE");
	            
	            connection.connect();
	                       
	            InputStream in = connection.getInputStream();
	            
	            responsestring = readStream(in);
	            TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, responsestring);
			} catch (Exception e) {
				throw new Exception(e);
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}       
	        return responsestring;
		}

	/**
	 * Joins the URL-encoded pairs with "&". Example: (a,"1 2") and (b,"x&y") give "a=1+2&b=x%26y",
	 * and an empty list gives "".
	 */
	private static String encodeForm(List<NameValuePair> nameValuePairs) throws UnsupportedEncodingException {
			StringBuilder encodedStringBuilder = new StringBuilder();
			boolean first = true;
			for (NameValuePair s : nameValuePairs) {
				if (!first) {
					encodedStringBuilder.append("&");
				}
				else {
					first = false;
				}
				encodedStringBuilder.append(URLEncoder.encode(s.getName(), "UTF-8"));
				encodedStringBuilder.append("=");
				encodedStringBuilder.append(URLEncoder.encode(s.getValue(), "UTF-8"));
			}
			return encodedStringBuilder.toString();
		}

	/**
	 * SneakyThrows lets the wrapped checked Exception escape without a throws clause.
	 */
	@SneakyThrows
	public static JSONObject getJson(String method, List<NameValuePair> nameValuePairs, boolean useLiveServer,  String baseCustomUrl) {
		
		JSONObject jsonReply = null;
		try {
			String cadcon = null;
			if (nameValuePairs != null) {
				// URLEncodedUtils joins the pairs as name=value&..., and no query is added when
				// nameValuePairs is null.
				cadcon = URLEncodedUtils.format(nameValuePairs, "utf-8");
			}
			
			StringBuilder URLString = new StringBuilder("");
			
			// A non-empty baseCustomUrl is used verbatim, so method, useLiveServer and the pairs
			// are all ignored in that case.
			if (baseCustomUrl != null && baseCustomUrl.length() > 0) {
				URLString.append(baseCustomUrl);
			}
			else {
				if (useLiveServer) {
					URLString.append("http://alfa.example").append(method);
				}
				else {
					URLString.append(baseUrl).append(method);
				}
				if (cadcon != null) {
					URLString.append("?").append(cadcon);
				}
			}
			
			// httpGet throws when the status is 300 or above. A reply that is not valid JSON makes
			// the JSONObject constructor throw, which is rewrapped below.
			String jsonString = httpGet(URLString.toString());
			
			TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, jsonString);
			
			if (jsonString != null)
				jsonReply = new JSONObject(jsonString);
			
		} catch (Exception e) {
			throw new Exception(e);
		}
		return jsonReply;
	}

	
	/**
	 * Posts a Json body to a Json url
	 * 
	 * @param method
	 * @param body
	 * @param useLiveServer
	 * @return json reply or null if error
	 */
	public static JSONObject postJson(String method, JSONObject body, boolean useLiveServer) {
		StringBuilder URLString = new StringBuilder("");
		if (useLiveServer) {
			URLString.append("http://alfa.example").append(method);
		}
		else {
			URLString.append(baseUrl).append(method);
		}
        
        // Create a new HttpClient and Post Header
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(URLString.toString());
		// Only the connection timeout is set on this client. No socket read timeout is set here.
		HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 120000);

        try {
            // A null body makes body.toString() throw, which the catch below turns into a null
            // return.
            StringEntity stringEntity = new StringEntity(body.toString(), "UTF-8");
            
            httppost.setEntity(stringEntity);
    		httppost.setHeader("Accept", "application/json");
        	httppost.setHeader("Content-Type", "application/json;application/x-www-form-urlencoded;charset=utf-8");
        	
            // Execute HTTP Post Request
            HttpResponse response = httpclient.execute(httppost);
            InputStream is = response.getEntity().getContent();
            
            String logString = readStream(is);
            TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, logString);
            
            
            JSONObject jsonReply = null;
    		// A reply that cannot be parsed is printed and yields null, the same result as a
    		// request failure.
    		if (logString != null)
    			try {
    				jsonReply  = new JSONObject(logString);
    			}catch (Exception e) {
    				e.printStackTrace();
    			}
    		return jsonReply;
        }catch (Exception e) {
			e.printStackTrace();
		}
        return null;
	}
	
	
	
	@SneakyThrows
	public static JSONObject postEntityJson(String method, final boolean useLiveServer, final MultipartEntity vEntity) {
        String phpString = null;
        JSONObject jsonReply = null;
        
		StringBuilder URLString = new StringBuilder("");
		if (useLiveServer) {
			URLString.append("http://alfa.example").append(method);
		}
		else {
			URLString.append(baseUrl).append(method);
		}
		String url = URLString.toString();
		
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			
			httppost.setEntity(vEntity);
			
			HttpResponse response = httpclient.execute(httppost);
	
			phpString = EntityUtils.toString(response.getEntity());
			TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, phpString);
	
	        if (phpString != null)
	        	jsonReply = new JSONObject(phpString);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(e);
		}
        
		return jsonReply;
	}

	/**
	 * Opens a connection to the given url and returns its input stream
	 * @param urlString
	 * @return response stream
	 * @throws Exception
	 */
	private static InputStream openStream(String urlString) throws Exception {
		InputStream is = null;
		try {
			URLConnection connection;
			StringBuilder URLString = new StringBuilder(urlString);

			URL url = new URL(URLString.toString());

			connection = url.openConnection();
			connection.setConnectTimeout(120000);
			
			// Connected on post the already encoded data
			connection.setDoOutput(false);

			// Connect

			connection.connect();
			is = connection.getInputStream();

		} catch (Exception e) {
			throw new Exception(e);
		}
		return is;
	}

	/**
	 * With isUrl true, method is taken as the full URL and get and useLiveServer are ignored.
	 * Otherwise "?" and get follow the path, so "/search" with "q=x" gives baseUrl/search?q=x.
	 */
	private static InputStream openStream(String method, String get, boolean isPost, boolean useLiveServer, boolean isUrl) throws Exception {
		InputStream is = null;
		try {
			URLConnection connection;
			StringBuilder URLString = new StringBuilder("");
			if (!isUrl) {
				if (useLiveServer) {
					URLString.append("http://alfa.example").append(method).append("?").append(get);
				}
				else {
					URLString.append(baseUrl).append(method).append("?").append(get);
				}
			}
			else {
				URLString.append(method);
			}
			
            URL url = new URL(URLString.toString());

            connection = url.openConnection();
            
            connection.setConnectTimeout(120000);
            // Connected on post the already encoded data
            connection.setDoOutput(isPost);
			// Connect

            connection.connect();
            is = connection.getInputStream();
 
        
        } catch (Exception e) {
        	throw new Exception(e);
        }
        return is;
	}
	

	
	public static String getResourcePhotoUrl(int cityId, int idPhoto) {
		return getResourcePhotoUrl(cityId, idPhoto, "650_475");
	}
	
	public static String getResourcePhotoUrl(int cityId, int idPhoto, String sufix) {
		return Applic.getInstance().getString(com.tordeno.R.string.photos_server) + "/media/mobile/resourcephotos/" + cityId + "/thumbnails/" + sufix + "/photo_" + idPhoto + ".jpeg";
	}
	
	public static String getResourceThumbUrl(int cityId, int idPhoto) {
		// Each helper here passes a fixed suffix to the three-argument getResourcePhotoUrl, which
		// builds the resourcephotos path.
		return getResourcePhotoUrl(cityId, idPhoto, "128_128");
	}
	
	public static String getResourceMediumUrl(int cityId, int idPhoto) {
		return getResourcePhotoUrl(cityId, idPhoto, "256_256");
	}

	/**
	 * Do http GET to get a String result from a given URL.
	 * @param url
	 * @return response in string format
	 */
	private static String httpGet(String url) throws Exception {
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet get = new HttpGet(url);
		// Create a response handler
		ResponseHandler<String> responseHandler = new BasicResponseHandler();
		try {
			return httpclient.execute(get, responseHandler);
		}
		catch (Exception e) {
			throw new Exception(e);
		}
	}

}
