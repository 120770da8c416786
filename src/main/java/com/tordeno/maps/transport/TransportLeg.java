/*
 * One leg of a transport route. AlterRoutesAdapter shows its text fields and checks most of them
 * for null.
 */
package com.tordeno.maps.transport;

public final class TransportLeg {
    public String type;
    public String detail;
    public String lineName;
    public String startPoint;
    public String endPoint;
    public String travelTime;
    public int sequence;
    
}
