package com.tordeno.directions;

import com.google.android.gms.maps.model.LatLng;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads pieces of a Google Directions API JSON response. Each method logs JSON errors and returns
 * what it has instead of throwing.
 */
public final class DirectionsJsonParser
{
	
	/**
	 * Extrai os pontos do <code>JSONObject</code>
	 * @param jObject rota recebida do Google Directions API
	 * @return ArrayList com os pontos da rota de deslocamento em formato <code>LatLng</code>
	 */
	public static ArrayList<LatLng> getPathPoints(JSONObject jObject)
	{
		// Created before the try so a JSON error returns the points gathered up to the failing
		// step rather than nothing. jObject is one route, the object holding "legs".
		ArrayList<LatLng> pathPoints = new ArrayList<LatLng>();
		try
		{
			JSONArray legs = jObject.getJSONArray("legs");
			
			if(legs != null && legs.length() > 0)
			{
				for(int i=0; i<legs.length(); i++)
				{
					JSONArray steps = ((JSONObject) legs.get(i)).getJSONArray("steps");
					if(steps != null && steps.length() > 0)
					{
						for(int j=0; j<steps.length(); j++)
						{
							// For each step the order is start_location, then the decoded polyline
							// points, then end_location, so the list follows the path as drawn.
							JSONObject step = (JSONObject) steps.get(j);
							
							// ponto de inicio
							JSONObject jSTLocation = step.getJSONObject("start_location");
							pathPoints.add(new LatLng(jSTLocation.getDouble("lat"), jSTLocation.getDouble("lng")));
							
							// array com vários pontos (sinuosidade)
							ArrayList<LatLng> points = decodePolyline(step.getJSONObject("polyline").getString("points"));
							for(int k=0; k<points.size(); k++)
							{
								pathPoints.add(new LatLng(points.get(k).latitude, points.get(k).longitude));
							}
							
							// ponto de fim
							JSONObject jEDLocation = step.getJSONObject("end_location");
							pathPoints.add(new LatLng(jEDLocation.getDouble("lat"), jEDLocation.getDouble("lng")));
						}
					}
				}
			}
		}
		catch (JSONException e)
		{
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			e.printStackTrace();
		}
		
		return pathPoints;
	}
	
	/**
	 * Decodifica a polyline codificada com os pontos da rota
	 * @param encoded Valor codificado com os pontos da rota
	 * @return ArrayList com os pontos em formato <code>LatLng</code>
	 */
	private static ArrayList<LatLng> decodePolyline(String encoded)
	{
		// Each value is a run of 5-bit chunks (char minus 63), and every chunk but the last has
		// 0x20 set.
		ArrayList<LatLng> poly = new ArrayList<LatLng>();
		int index = 0;
		int len = encoded.length();
		int lat = 0, lng = 0;
		
		while (index < len)
		{
			int b, shift = 0, result = 0;
			
			do
			{
				// If the string stops in the middle of a value, this read runs past the end and
				// throws StringIndexOutOfBoundsException.
				b = encoded.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			
			// Sign is packed in bit 0: an even result of 4 gives 2, and an odd result of 3 gives
			// ~1 = -2.
			int dlat = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
			// Values are deltas from the previous point, so lat and lng accumulate across
			// iterations.
			lat += dlat;
			shift = 0;
			result = 0;
			
			do
			{
				b = encoded.charAt(index++) - 63;
				result |= (b & 0x1f) << shift;
				shift += 5;
			} while (b >= 0x20);
			
			int dlng = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
			lng += dlng;
			
			// Stored in units of 1e-5 degrees, so 3850000 becomes 38.5.
			LatLng p = new LatLng((((double) lat / 1E5)), (((double) lng / 1E5)));
			poly.add(p);
		}
		return poly;
	}
	
	/**
	 * Extrai as rotas do objeto gerado apartir do JSON recebido
	 * @param jObject <code>JSONObject</code> gerado à partir string recebida via JSON do endpoint Google Directions API
	 * @return <code>JSONArray</code> contendo as rotas
	 */
	public static JSONArray getRoutes(JSONObject jObject)
	{
		// Stays null when jObject is null or "routes" is missing.
		JSONArray jRoutes = null;
		try
		{
			if(jObject != null)
			{
				jRoutes = jObject.getJSONArray("routes");
			}
		}
		catch (JSONException e)
		{
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			e.printStackTrace();
		}
		return jRoutes;
	}
	
	/**
	 * Extrai detalhes de transporte das rotas do objeto gerado apartir do JSON recebido
	 * @param jObject <code>JSONObject</code> gerado à partir string recebida via JSON do endpoint Google Directions API
	 * @return lista de <code>JSONObject</code> contendo os detalhes de transporte de cada passo
	 */
	public static List<JSONObject> getTransitDetails(JSONObject jObject)
	{
		List<JSONObject> jDetails = new ArrayList<JSONObject>();
		try
		{
			JSONArray legs = jObject.getJSONArray("legs");
			
			if(legs != null && legs.length() > 0)
			{
				for(int i=0; i<legs.length(); i++)
				{
					JSONArray steps = ((JSONObject) legs.get(i)).getJSONArray("steps");
					if(steps != null && steps.length() > 0)
					{
						for(int j=0; j<steps.length(); j++)
						{
							JSONObject step = (JSONObject) steps.get(j);
							
							// Steps without "transit_details" are skipped, so the list holds only
							// transit steps, in leg and step order.
							JSONObject detail = null;
							try
							{
								detail = step.getJSONObject("transit_details");
							}
							catch(Exception ee)
							{
								// passo sem detalhes de transporte
							}
							
							if(detail != null)
							{
								jDetails.add(detail);
							}
						}
					}
				}
			}
		}
		catch (JSONException e)
		{
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			e.printStackTrace();
		}
		return jDetails;
	}
}
