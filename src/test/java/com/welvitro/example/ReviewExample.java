package com.welvitro.example;

import com.welvitro.jsonrpc.ServerInfoService;
import com.welvitro.jsonrpc.ServiceFactory;
import com.welvitro.jsonrpc.SystemAdminService;
import com.welvitro.stubs.ReviewServer;
import com.welvitro.util.SmartBearUtils;

/**
 * The README's example: calls the services through ServiceFactory, against the URL given as the
 * second argument or against a ReviewServer stand-in started on a free port.
 */
public class ReviewExample
{
    public static void main(String[] args) throws Exception
    {
        ReviewServer server = null;
        String url;
        if (args.length > 1)
        {
            url = args[1];
        }
        else
        {
            server = new ReviewServer();
            server.start(SmartBearUtils.getFreePort());
            url = server.getUrl();
        }
        ServiceFactory factory = new ServiceFactory(url);
        ServerInfoService info = factory.getService(ServerInfoService.class);
        System.out.println("Server version: " + info.getVersion().getVersion());
        System.out.println("Server build: " + info.getServerBuild().getServerBuild());
        System.out.println("Minimum client build: " + info.getMinimumJavaClientBuild().getMinimumJavaClientBuild());
        SystemAdminService admin = factory.getService(SystemAdminService.class);
        System.out.println("Binary file patterns: " + admin.getBinaryFilePatternsResponse().getPatterns());
        if (server != null)
        {
            server.stop();
        }
    }
}
