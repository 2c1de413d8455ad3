/* Replacement for the platform's class of the same name (com.alrania framework, not available here): only the members the project calls. */
package com.alrania.base.model;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class CommonResult<E> {
    private Boolean state = true;
    private String message;
    private E value;
    private String code = "200";

    public CommonResult(String message) {
        this.message = message;
    }

    public CommonResult(boolean state, String message) {
        this.state = state;
        this.message = message;
        this.code = state ? "200" : "500";
    }

    public CommonResult(boolean state, String message, E value) {
        this(state, message);
        this.value = value;
    }

    /** 以返回码与消息构造 */
    public CommonResult(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
