package com.tordeno.directions;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import java.util.List;

public final class LocationHelper
{
	/**
	 * Great-circle distance by the spherical law of cosines on colatitudes (90 minus latitude),
	 * with radius 6371 km and the result in meters. One degree of longitude on the equator gives
	 * about 111195 m. Returns 0 if anything throws.
	 */
	public static double distanceMeters(double lat1, double lng1, double lat2, double lng2)
	{
		double distance = 0;
		try
		{
			double earthRadius = 6371.0; // in km
			double radLat1 = (90-lat1)*(Math.PI/180);
			double radLat2 = (90-lat2)*(Math.PI/180);
			double radLng1 = (lng1*(Math.PI/180));
			double radLng2 = (lng2*(Math.PI/180));
			distance = Math.acos(Math.max(-1.0, Math.min(1.0, Math.sin(radLat1)*Math.sin(radLat2)*Math.cos(radLng1-radLng2) + Math.cos(radLat1)*Math.cos(radLat2)))) * earthRadius * 1000;
		}
		catch(Exception ee)
		{
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ee.getMessage(), ee);
		}
		return distance;
	}
	
	public static LocationManager getLocationManager(Context context)
	{
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}
	
	/**
	 * Prefers GPS over network. Returns null when neither provider is both listed on the device
	 * and enabled, and isProviderEnabled is asked only for listed providers.
	 */
	public static String getBestProvider(LocationManager locationManager)
	{
		String provider = null;
		
		boolean hasGps = isProviderListed(locationManager, LocationManager.GPS_PROVIDER);
		boolean hasNetwork = isProviderListed(locationManager, LocationManager.NETWORK_PROVIDER);
		
		if(hasGps && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
		{
			provider = LocationManager.GPS_PROVIDER;
		}
		else if(hasNetwork && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
		{
			provider = LocationManager.NETWORK_PROVIDER;
		}
		
		return provider;
	}
	
	/**
	 * location must be non-null. When the two fixes are more than 30000 ms apart, time alone
	 * decides; otherwise accuracy decides.
	 */
	public static boolean isBetterLocation(Location location, Location currentBestLocation)
	{
		
		final int HALF_MINUTES = 1000 * 30; // 30000 milisegundos
		
		if(currentBestLocation == null)
		{
			// nova localização sempre será melhor que uma vazia
			return true;
		}
		else
		{
			// verifica se há tempo suficiente para considerar que a nova localização vem do usuário (movendo) ou da melhora do sinal de gps
			long timeDelta = location.getTime() - currentBestLocation.getTime();
			boolean isSignificantlyNewer = timeDelta > HALF_MINUTES;
			boolean isSignificantlyOlder = timeDelta < -HALF_MINUTES;
			boolean isNewer = timeDelta > 0;
			
			// se houver mais de 30 segundos de diferença, decide-se pelo tempo; caso contrário, a análise é feita pela acuracidade da localização (menor é mais acurada)
			if(isSignificantlyNewer)
			{
				return true;
			}
			else if(isSignificantlyOlder)
			{
				return false;
			}
			
			// verifica a acurácia
			int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
			boolean isLessAccurate = accuracyDelta > 0;
			boolean isMoreAccurate = accuracyDelta < 0;
			boolean isSignificantlyLessAccurate = accuracyDelta > 200;
			
			// uma nova localização cuja acurácia é mais de 200mts pior é considerada pouco acurada
			// pode ser proveniente de uma nova localização (usuário se movendo)
			// ou de uma melhora no gps / conexão com satélite (a princípio, seria a localização que deve-se levar em conta)
			// no entanto, a depender de fatores que podem influenciar no sinal de gps (barreiras, entre outros) esse processo pode demorar um pouco
			// nesse ponto, pode-se optar por exibir a nova localização, ainda levando em conta a exatidão da localização anterior que também não é grande coisa
			boolean isFromSameProvider = isSameProvider(location.getProvider(), currentBestLocation.getProvider());
			
			if(isMoreAccurate)
			{
				return true;
			}
			else if((!isNewer || isLessAccurate) && (!isNewer || isSignificantlyLessAccurate || !isFromSameProvider))
			{
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Two null providers count as the same.
	 */
	private static boolean isSameProvider(String provider1, String provider2)
	{
		if(provider1 == null)
		{
			return provider2 == null;
		}
		return provider1.equals(provider2);
	}
	
	/**
	 * Any failure while listing providers yields false.
	 */
	private static boolean isProviderListed(LocationManager locationManager, String providerName)
	{
		boolean listed = false;
		
		try
		{
			List<String> providerList = locationManager.getAllProviders();
			if(providerList != null)
			{
				for(String name : providerList)
				{
					if(providerName.equals(name))
					{
						listed = true;
						break;
					}
				}
			}
		}
		catch(Throwable e)
		{
			// falha ao consultar os provedores: considera como não listado
		}
		
		return listed;
	}
}
