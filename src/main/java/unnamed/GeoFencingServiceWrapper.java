package unnamed;

/**
 * Holds the GeoFencing service while GeoFencingConnection has it bound: null before it connects
 * and after it disconnects.
 */
class GeoFencingServiceWrapper
{
    GeoFencing geoFencing;
}
