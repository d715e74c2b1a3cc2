package server;

/**
 * One server path: reads the request, answers the data of a success answer or throws ApiException.
 */
public interface Endpoint {
    Object handle(Req req) throws ApiException;
}
