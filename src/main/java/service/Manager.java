package service;

import clients.ServiceClient;

/**
 * The client whose service CameraCapabilities calls; its service is a ServiceProxy.
 */
public abstract class Manager extends ServiceClient {
}
