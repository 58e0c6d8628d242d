package com.welvitro.jsonrpc;

import static org.junit.Assert.assertEquals;

import com.welvitro.jsonrpc.ServerInfoService.SystemGlobalValuesRequest;
import com.welvitro.jsonrpc.systemadmin.CustomFieldDefinitionRequest;
import com.welvitro.stubs.ReviewServer;
import com.welvitro.util.SmartBearUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Calls each service through a ServiceFactory proxy against a ReviewServer stand-in.
 */
public class ServicesTest
{
    private final ReviewServer server = new ReviewServer();

    private ServiceFactory factory;

    @Before
    public void startServer() throws IOException
    {
        server.start(SmartBearUtils.getFreePort());
        factory = new ServiceFactory(server.getUrl());
    }

    @After
    public void stopServer()
    {
        server.stop();
    }

    @Test
    public void serverInformation()
    {
        ServerInfoService info = factory.getService(ServerInfoService.class);
        assertEquals(ReviewServer.VERSION, info.getVersion().getVersion());
        assertEquals(Integer.valueOf(ReviewServer.SERVER_BUILD), info.getServerBuild().getServerBuild());
        assertEquals(Integer.valueOf(ReviewServer.MINIMUM_CLIENT_BUILD),
            info.getMinimumJavaClientBuild().getMinimumJavaClientBuild());

        SystemGlobalValuesRequest request = ServiceFactory.create(SystemGlobalValuesRequest.class);
        request.setSystemGlobalValuesNames(Arrays.asList("hostName", "unknown"));
        Map<String, String> values = info.getSystemGlobalValues(request).getSystemGlobalValues();
        assertEquals(Collections.singletonMap("hostName", SmartBearUtils.getLocalHostName()), values);
    }

    @Test
    public void admin()
    {
        SystemAdminService admin = factory.getService(SystemAdminService.class);
        CustomFieldDefinitionRequest field = ServiceFactory.create(CustomFieldDefinitionRequest.class);
        field.setName("Severity");
        field.setValues(Arrays.asList("Major", "Minor"));
        admin.editCustomField(field);
        assertEquals(Arrays.asList("Major", "Minor"), server.customFields.get("Severity").getValues());
        assertEquals(Arrays.asList("*.png", "*.jar", "*.zip"), admin.getBinaryFilePatternsResponse().getPatterns());
    }
}
