// Stand-in for AMap search's GeocodeResult: the answer to an address-to-point search, which the app
// never asks for.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
