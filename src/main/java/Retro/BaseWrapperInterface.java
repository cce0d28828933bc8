/*
 * Callback contract that delivers either a tagged result object or the failure.
 */
package Retro;

import java.io.Serializable;

public interface BaseWrapperInterface extends Serializable
{
    void onSuccess(Object object, String tag);

    void onFailure(Throwable t);
}
