package workflow;

/**
 * Sends a server API request by name for {@link WorkflowConfig#request}; the SDK that owns the
 * server connection registers it with {@link WorkflowConfig#setRequester}.
 */
public interface Requester {
    Object request(Object action, Object params) throws Exception;

    String getApiHost();

    String getApiDomain();
}
