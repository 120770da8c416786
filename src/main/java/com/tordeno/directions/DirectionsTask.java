/*
 * Mutable record of one list comment: index, name and text.
 */
package com.tordeno.directions;

import android.app.Activity;

import com.google.android.gms.maps.model.LatLng;
import com.tordeno.Applic;
import com.tordeno.R;
import com.tordeno.StringResourceIds;
import com.tordeno.core.tasks.BaseServerTask;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.HttpDownloader;
import com.tordeno.core.util.TordenoUtils;

import java.util.List;

import org.json.JSONObject;

public final class DirectionsTask extends BaseServerTask
{
	private Activity activity;
	private LatLng origin;
	private LatLng destination;
	private String travelMode;
	private RouteListener callback;
	private boolean useWaypoints = false;
	private List<LatLng> waypoints = null;
	
	public DirectionsTask(Activity activity, RouteListener callback, LatLng origin, LatLng destination, boolean useWayPoints,
			List<LatLng> waypoints, String travelMode, boolean showErrorMessages, boolean useActionBarAsProgress)
	{
		this.activity = activity;
		this.origin = origin;
		this.destination = destination;
		this.travelMode = travelMode;
		this.callback = callback;
		this.useWaypoints = useWayPoints;
		this.travelMode = travelMode;
		this.waypoints = waypoints;
		this.showErrors = showErrorMessages;
		this.useActionBarProgress = useActionBarAsProgress;
		
		if(!useActionBarAsProgress)
		{
			showProgressDialog(activity,true, false);
		}
		else
		{
			showActionBarProgress(activity);
		}
	}
	
	@Override
	protected final Object doInBackground(Object[] params)
	{
		// The params array is ignored; every input comes from the fields set in the constructor.
		return requestRoute();
	}
	
	@Override
	protected final void onPostExecute(Object result)
	{
		JSONObject routeInfo = (JSONObject) result;
		
		try
		{
			// With showErrors false, an error falls through to the listener, which then receives
			// null, since errorCode is only set when parsing never produced a result.
			if(this.errorCode > 0 && showErrors)
			{
				if(this.errorCode == 1)
				{
					if(activity != null && !activity.isFinishing())
					{
						TordenoUtils.showRatingDialog(this.activity, StringResourceIds.gps_internet_location_disabled_alert_title, StringResourceIds.dialog_title_unable_trace_route_current_location);
					}
					// The early return still runs the finally block, so the progress is hidden
					// here too.
					return;
				}
				else
				{
					ErrorHelper.handleError(this.activity, this.errorCode);
				}
			}
			else
			{
				this.callback.onRouteResult(routeInfo, travelMode, useWaypoints);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Runs on every path, including exceptions thrown by the listener, which are only
			// printed.
			hideProgress(activity);
		}
	}
	
	private JSONObject requestRoute()
	{
		JSONObject result = null;
		
		// Reset so a code left over from an earlier run cannot suppress the listener call.
		this.errorCode = 0; // inicia com zero
		
		try
		{
			// monta a url para consultar o google directions api
			String url = "";
			if(this.useWaypoints)
			{
				LatLng o = origin;
				LatLng d = destination;
				List<LatLng> wp = waypoints;
				String mode = travelMode;
				
				String addTimeParam = "";
				String addAlternativeRoutes = "&alternatives=false"; // default
				// Transit requests add a departure time in whole seconds and allow alternative
				// routes; for example 1234567 ms becomes 1234, since the integer division
				// truncates.
				if(mode.equals("transit"))
				{
					long time = System.currentTimeMillis();
					time /= 1000;
					addTimeParam += ("&departure_time="+time);
					addAlternativeRoutes = "&alternatives=true";
				}
				
				StringBuilder strWaypoints = new StringBuilder("");
				
				// With useWaypoints true but a null or empty list, no waypoints parameter is sent
				// and the URL matches the plain branch.
				if(wp != null && wp.size() > 0)
				{
					strWaypoints.append("&waypoints=");
					for(int i=0; i<wp.size(); i++)
					{
						LatLng t = wp.get(i);
						strWaypoints.append(t.latitude+","+t.longitude);
						// The separator goes only between points, so two waypoints give
						// "&waypoints=1.0,2.0%7C3.0,4.0" (the bar URL-encoded).
						if((i+1)!=wp.size()) strWaypoints.append("%7C");
					}
				}
				
				// Units are fixed to metric and language to pt-BR in both branches.
				url = Applic.getInstance().getString(R.string.directions_server)+"/maps/api/directions/json?origin="+o.latitude+","+o.longitude +"&destination="+d.latitude+","+d.longitude
						+strWaypoints.toString()+"&sensor=false&units=metric"+addTimeParam+"&mode="+mode+addAlternativeRoutes
						+"&language=pt-BR";
			}
			else
			{
				LatLng o = origin;
				LatLng d = destination;
				String mode = travelMode;
				
				String addTimeParam = "";
				String addAlternativeRoutes = "&alternatives=false"; // default
				if(mode.equals("transit"))
				{
					long time = System.currentTimeMillis();
					time /= 1000;
					addTimeParam += ("&departure_time="+time);
					addAlternativeRoutes = "&alternatives=true";
				}
				
				url = Applic.getInstance().getString(R.string.directions_server)+"/maps/api/directions/json?origin="+o.latitude+","+o.longitude
						+"&destination="+d.latitude+","+d.longitude+"&sensor=false&units=metric"+addTimeParam+"&mode="+mode+addAlternativeRoutes
						+"&language=pt-BR";
			}
			
			// baixa o JSON gerado pelo google directions api
			String jsonResp = HttpDownloader.download(url);
			
			// A null download leaves result null with errorCode 0, so the listener is called with
			// null.
			if(jsonResp != null)
			{
				result = new JSONObject(jsonResp);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			
			// como DirectionsTask roda em uma Activity que pode ser fechada, verifica com
			// isFinishing() se ela ainda esta em execução
			if(this.activity != null && !this.activity.isFinishing())
			{
				// If the activity is finishing, errorCode stays 0 and onPostExecute passes the
				// null result to the listener.
				this.errorCode = ErrorHelper.getErrorCode(e);
			}
		}
		
		return result;
	}
}
