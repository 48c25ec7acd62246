package com.kwai.opensdk.share;

/**
 * Kwai FileProvider
 */
public class FileProvider extends androidx.core.content.FileProvider {
}
