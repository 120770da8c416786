/*
 * One alternative route: an order number and its legs in list order.
 */
package com.tordeno.maps.transport;

import java.util.List;

public final class TransportRoute {
    public int order;
    public List<TransportLeg> steps;
}
