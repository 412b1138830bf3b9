// Stand-in for the AppsFlyer SDK, which is not served: f is the obfuscated name the code uses for
// the conversion listener (a: conversion data / its failure, b: app-open attribution / its failure).
package com.appsflyer;

import java.util.Map;

public interface f {
    void a(Map<String, String> conversionData);

    void a(String errorMessage);

    void b(Map<String, String> attributionData);

    void b(String errorMessage);
}
