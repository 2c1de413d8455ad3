/* Part of the replacement for the platform's web configuration: an endpoint that has already written a file to the
 * response (Excel export, download) and then returns its CommonResult leaves the response as it is. */
package com.alrania.base.conf;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.MethodParameter;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodReturnValueHandler;
import org.springframework.web.method.support.ModelAndViewContainer;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerAdapter;

import javax.servlet.http.HttpServletResponse;
import java.util.ArrayList;
import java.util.List;

@Configuration
public class CommittedResponseConfig implements InitializingBean {
    private final RequestMappingHandlerAdapter adapter;

    public CommittedResponseConfig(RequestMappingHandlerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void afterPropertiesSet() {
        List<HandlerMethodReturnValueHandler> handlers = new ArrayList<>();
        for (HandlerMethodReturnValueHandler handler : adapter.getReturnValueHandlers()) {
            handlers.add(new HandlerMethodReturnValueHandler() {
                @Override
                public boolean supportsReturnType(MethodParameter returnType) {
                    return handler.supportsReturnType(returnType);
                }

                @Override
                public void handleReturnValue(Object value, MethodParameter type, ModelAndViewContainer mav, NativeWebRequest request) throws Exception {
                    HttpServletResponse response = request.getNativeResponse(HttpServletResponse.class);
                    if (response != null && response.isCommitted()) {
                        mav.setRequestHandled(true);
                        return;
                    }
                    handler.handleReturnValue(value, type, mav, request);
                }
            });
        }
        adapter.setReturnValueHandlers(handlers);
    }
}
