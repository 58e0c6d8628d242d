/*
 * A plain stand-in for the review server, which is not part of this library. It keeps everything in
 * memory and serves each service interface over JSON-RPC on the loopback address only, so that the
 * example and the tests can reach the services through ServiceFactory.
 */
package com.welvitro.stubs;

import com.googlecode.jsonrpc4j.JsonRpcBasicServer;
import com.sun.net.httpserver.HttpServer;
import com.welvitro.jsonrpc.ServerInfoService;
import com.welvitro.jsonrpc.ServiceFactory;
import com.welvitro.jsonrpc.SystemAdminService;
import com.welvitro.jsonrpc.systemadmin.BinaryFilePatternsResponse;
import com.welvitro.jsonrpc.systemadmin.CustomFieldDefinitionRequest;
import com.welvitro.util.SmartBearUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ReviewServer implements ServerInfoService, SystemAdminService
{
    public static final String VERSION = "1.0-stand-in";
    public static final int SERVER_BUILD = 100;
    public static final int MINIMUM_CLIENT_BUILD = 90;

    /**
     * Custom field definitions by name, as edited through editCustomField.
     */
    public final Map<String, CustomFieldDefinitionRequest> customFields = new HashMap<>();

    private final Map<String, String> globalValues = new HashMap<>();

    private HttpServer server;

    public ReviewServer()
    {
        globalValues.put("hostName", SmartBearUtils.getLocalHostName());
        globalValues.put("version", VERSION);
    }

    public static void main(String[] args) throws IOException
    {
        ReviewServer server = new ReviewServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : SmartBearUtils.getFreePort());
        System.out.println(server.getUrl());
    }

    public void start(int port) throws IOException
    {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        for (Class<?> serviceType : getClass().getInterfaces())
        {
            JsonRpcBasicServer rpc = new JsonRpcBasicServer(ServiceFactory.MAPPER, this, serviceType);
            server.createContext("/" + serviceType.getSimpleName(), exchange -> {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                rpc.handleRequest(exchange.getRequestBody(), out);
                exchange.getResponseHeaders().set("Content-Type", "application/json-rpc");
                exchange.sendResponseHeaders(200, out.size());
                out.writeTo(exchange.getResponseBody());
                exchange.close();
            });
        }
        server.start();
    }

    public void stop()
    {
        server.stop(0);
    }

    public String getUrl()
    {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    /**
     * @return a response bean of the given type with the given property names and values
     */
    private static <T> T bean(Class<T> type, Object... namesAndValues)
    {
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2)
        {
            values.put((String)namesAndValues[i], namesAndValues[i + 1]);
        }
        return ServiceFactory.MAPPER.convertValue(values, type);
    }

    @Override
    public VersionResponse getVersion()
    {
        return bean(VersionResponse.class, "version", VERSION);
    }

    @Override
    public ServerBuildResponse getServerBuild()
    {
        return bean(ServerBuildResponse.class, "serverBuild", SERVER_BUILD);
    }

    @Override
    public MinimumJavaClientBuildResponse getMinimumJavaClientBuild()
    {
        return bean(MinimumJavaClientBuildResponse.class, "minimumJavaClientBuild", MINIMUM_CLIENT_BUILD);
    }

    @Override
    public SystemGlobalValuesResponse getSystemGlobalValues(SystemGlobalValuesRequest request)
    {
        Map<String, String> values = new HashMap<>();
        for (String name : request.getSystemGlobalValuesNames())
        {
            if (globalValues.containsKey(name))
            {
                values.put(name, globalValues.get(name));
            }
        }
        return bean(SystemGlobalValuesResponse.class, "systemGlobalValues", values);
    }

    @Override
    public void editCustomField(CustomFieldDefinitionRequest request)
    {
        customFields.put(request.getName(), request);
    }

    @Override
    public BinaryFilePatternsResponse getBinaryFilePatternsResponse()
    {
        return bean(BinaryFilePatternsResponse.class, "patterns", Arrays.asList("*.png", "*.jar", "*.zip"));
    }
}
