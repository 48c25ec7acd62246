package com.kwai.mv;

import app.api.RequestConfig;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.junit.runner.notification.RunListener;

import standin.server.StandInServer;

/**
 * Points the app at its server stand-in for every test run and for the start (AppLauncher): when
 * api.base.url is not given, the stand-in is started in this JVM on a free port and the property
 * names it. Surefire registers this listener (pom.xml), once per test JVM. Tests run in Robolectric's
 * sandbox, which loads its own copies of classes, so they reach this server over HTTP only.
 */
public class StandInServerListener extends RunListener {

    public StandInServerListener() {
        if (System.getProperty(RequestConfig.BASE_URL_PROPERTY, "").isEmpty()) {
            StandInServer server;
            try {
                server = StandInServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty(RequestConfig.BASE_URL_PROPERTY, server.baseUrl());
            System.out.println("stand-in server: " + server.baseUrl());
        }
    }
}
