/*
 * Stand-in for MVPArms (com.jess.arms), which no registry serves: hands out the Retrofit services of the backend.
 */
package com.jess.arms.integration;

/**
 * Only service lookup here; MVPArms' interface also offers cache services and clearAllCache.
 */
public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);
}
