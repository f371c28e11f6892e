package api;

/**
 * The options a Play services API is used with (Api.ApiOptions).
 */
public interface ResultApi {
}
