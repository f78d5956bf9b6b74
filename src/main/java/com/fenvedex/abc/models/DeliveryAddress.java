package com.fenvedex.abc.models;

/**
 * The address an order is delivered to; it carries the same fields as a saved Address.
 */
public class DeliveryAddress extends Address {
}
