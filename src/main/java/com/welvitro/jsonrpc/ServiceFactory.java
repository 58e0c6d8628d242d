package com.welvitro.jsonrpc;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.mrbean.MrBeanModule;
import com.googlecode.jsonrpc4j.JsonRpcHttpClient;
import com.googlecode.jsonrpc4j.ProxyUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;

/**
 * Connects the service interfaces to a review server over JSON-RPC
 */
public final class ServiceFactory
{
    /**
     * Reads and writes the request and response interfaces as plain beans. Unknown properties are
     * skipped, so that any request that carries a review id can be passed where HasReviewId is taken.
     */
    public static final ObjectMapper MAPPER = new ObjectMapper().registerModule(new MrBeanModule())
        .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

    private final String serverUrl;

    public ServiceFactory(String serverUrl)
    {
        this.serverUrl = serverUrl;
    }

    /** @return a proxy that sends each call of the service to serverUrl + "/" + its simple name */
    public <T> T getService(Class<T> serviceType)
    {
        try
        {
            URL url = new URL(serverUrl + "/" + serviceType.getSimpleName());
            JsonRpcHttpClient client = new JsonRpcHttpClient(MAPPER, url, new HashMap<String, String>());
            return ProxyUtil.createClientProxy(serviceType.getClassLoader(), serviceType, client);
        }
        catch (MalformedURLException e)
        {
            throw new IllegalArgumentException(e);
        }
    }

    /** @return a new empty request or response bean */
    public static <T> T create(Class<T> beanType)
    {
        return MAPPER.convertValue(Collections.emptyMap(), beanType);
    }
}
