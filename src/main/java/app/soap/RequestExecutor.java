/*
 * Runs a SoapRequest and returns an integer status for it.
 */
package app.soap;

public interface RequestExecutor
{
    int execute(SoapRequest request);
}
