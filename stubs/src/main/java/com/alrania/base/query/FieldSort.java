/* Replacement for the platform's class of the same name (com.alrania framework, not available here): only the members the project calls. */
package com.alrania.base.query;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class FieldSort {
    private String property;
    private Direction direction = Direction.ASC;

    public FieldSort(String property) {
        this.property = property;
    }

    public FieldSort(String property, Direction direction) {
        this.property = property;
        this.direction = direction;
    }
}
